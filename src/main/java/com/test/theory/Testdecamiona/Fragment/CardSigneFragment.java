/*
 * Shows one card holding an image resource and a description text, both passed in through the
 * fragment arguments that getInstance sets.
 */
package com.test.theory.Testdecamiona.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.test.theory.Testdecamiona.R;

public class CardSigneFragment extends Fragment {


    private CardView cardView;

    /**
     * Build instances with this factory: onCreateView reads img and desc from getArguments(),
     * which is null for an instance made with the bare constructor.
     */
    public static Fragment getInstance(int img,String desc) {
        Fragment cardSigneFragment =  new CardSigneFragment();
       Bundle bundle = new Bundle();
        bundle.putInt("img", img);
        bundle.putString("desc", desc);
        cardSigneFragment.setArguments(bundle);
        return cardSigneFragment;
    }



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)

    {
        View view = inflater.inflate(R.layout.card_fragment_deatil,container,false);

        cardView = view.findViewById(R.id.cardView);
        // The maximum elevation becomes six times the elevation set in the layout, e.g. 2 gives
        // 12.
        cardView.setMaxCardElevation(cardView.getCardElevation()*6.0f);
        TextView textSigne =view.findViewById(R.id.FtextSigne);

        ImageView imageSigne = view.findViewById(R.id.FiamgeSigne);

        int imageId = getArguments().getInt("img");
        String desc = getArguments().getString("desc");

        imageSigne.setImageResource(imageId);
        textSigne.setText(desc);

       return  view;
    }

    /**
     * Returns null until onCreateView has run.
     */
    public CardView getCardView() {
        return cardView;
    }


}
