/*
 * Loads all categories from the local database when the fragment is created, then shows them as a
 * two-column grid of cards, each with a name and a drawable image. The fragment lifecycle calls
 * onCreate before onCreateView, so the adapter built in onCreateView receives the list DataHelper
 * already filled, not the empty initial list. Tapping a card starts CardPageView with the card's
 * text and its 1-based position, using a shared-element transition on Lollipop and later. The
 * adapter and holder are inner classes so they can reach the fragment's activity and context for
 * fonts and resources.
 */
package com.test.theory.Testdecamiona.Fragment;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.transition.Explode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.test.theory.Testdecamiona.CardPageView;
import com.test.theory.Testdecamiona.Data.DataHelper;
import com.test.theory.Testdecamiona.R;
import com.test.theory.Testdecamiona.utility.Categorie;
import com.test.theory.Testdecamiona.utility.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SigneFragment extends Fragment {
    private RecyclerCardViewAdapter Fcardrecycler;
    /**
     * Starts empty and is replaced, not filled, in onCreate; the adapter keeps whichever list
     * reference it is handed in onCreateView.
     */
    private ArrayList<Categorie>cards= new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup   container, @Nullable Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.signefragment, container,false);
        RecyclerView rv = view.findViewById(R.id.Rlistecard);
        Fcardrecycler=new RecyclerCardViewAdapter(cards,this.getActivity());
        RecyclerView.LayoutManager Mgrid=new GridLayoutManager(getActivity(),2);
        rv.setLayoutManager(Mgrid);
        rv.setAdapter(Fcardrecycler);
        rv.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), rv, new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                // The clicked view is the inflated card item, so its textcard holds the category
                // name that Cardefull bound.
                TextView textcard=view.findViewById(R.id.textcard);
                Intent intent=new Intent(getActivity(),CardPageView.class);
                Bundle bundle=new Bundle();
                bundle.putString("desc",textcard.getText().toString());
                // Shifted by one so the receiver gets 1-based numbering: the first card sends 1.
                bundle.putInt("position",position+1);
                intent.putExtras(bundle);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    getActivity().getWindow().setEnterTransition(new Explode());}
                View textv=view.findViewById(R.id.textcard);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                // The text view is the shared element; the animation pairs only if the launched
                // activity marks a view with the same transition name "card".
                ActivityOptions transitionActivityOptions =ActivityOptions.makeSceneTransitionAnimation(getActivity(),textv,"card");
                startActivity(intent,transitionActivityOptions.toBundle());}
                else {
                    startActivity(intent);
                }
            }
            @Override public void onLongItemClick(View view, int position) {

            }
        }));

        return view;}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataHelper myDbHelper = new DataHelper(getActivity());
        // Open, read and close run in sequence here, so the database is held open only while the
        // categories are read.
        myDbHelper.openDataBase();
        cards=myDbHelper.getAllCategorie();
        myDbHelper.close();

    }

    public class RecyclerCardViewAdapter extends RecyclerView.Adapter<cardeSigneView>{
        List<Categorie> list;
        List<Integer> colorlist;

        public RecyclerCardViewAdapter(List<Categorie> list,Context context) {
            this.list = list;
            this.context=context;
        }
        private Context context;
        /**
         * Highest position animated so far; starting at -1 lets position 0 animate on its first
         * bind.
         */
        private int lastPosition = -1;
        @Override
        public cardeSigneView onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.signe_card_view, parent, false);
            CardView cv=view.findViewById(R.id.cardos);
            // Turns off CardView's extra inner padding that keeps content clear of the rounded
            // corners.
            cv.setPreventCornerOverlap(false);
            Log.v("----------->",parent.getContext().toString());
            return new cardeSigneView(view);
        }

        @Override
        public void onBindViewHolder(cardeSigneView holder, int position) {
            holder.Cardefull(list.get(position));
            setAnimation(holder.itemView,position);

        }

        private void setAnimation(View viewToAnimate, int position)
        {
            // If the bound view wasn't previously displayed on screen, it's animated
            if (position > lastPosition)
            {
                Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
                viewToAnimate.startAnimation(animation);
                lastPosition = position;
            }

        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    public class cardeSigneView extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView textcard;
        ImageView Imagecard;
        Integer colorview;

        /**
         * Stores the given views as they are instead of looking them up in itemView, and applies
         * no asset font.
         */
        public cardeSigneView(View itemView, TextView textcard, ImageView imgv) {
            super(itemView);
            this.textcard=textcard;
            this.Imagecard=imgv;
        }
        /**
         * Looks up the views in the inflated card and applies the asset font; the font is loaded
         * from assets again for each holder created.
         */
        public cardeSigneView(View itemView) {
        super(itemView);
        textcard=itemView.findViewById(R.id.textcard);
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ubuntumedium.ttf");
            textcard.setTypeface(typeface);
        Imagecard=itemView.findViewById(R.id.imagecard);}

        @Override
        public String toString() {
            return super.toString();
        }


        @Override
        public void onClick(View v) {
        }

        public void Cardefull(Categorie categorie) {
            textcard.setText(categorie.getName());
            // Resolves the drawable by name, so the category's image string must match a drawable
            // resource name in this app's package.
            int id =getContext().getResources().getIdentifier(categorie.getImage(),"drawable",getContext().getPackageName());
            Glide.with(Imagecard.getContext()).load(id).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(Imagecard);

        }
    }}
