/*
 * Lists the practice exams as cards, each with its saved score out of 20, and starts Exam_Activity
 * for the exam tapped. The exam count and each score come from default shared preferences: key
 * "testnumber" (falling back to config.alltest_number) and keys "v1", "v2" and so on, defaulting
 * to 0. The "moretest" flag, held in rating, unlocks exams from the fifth onward; without it only
 * the first four open and the rest show a dialog and a locked style. onCreate fills QAList once,
 * and onResume clears and refills that same list and notifies the adapter, so newly saved scores
 * appear when the user returns.
 */
package com.test.theory.Testdecamiona.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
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
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.test.theory.Testdecamiona.Exam_Activity;
import com.test.theory.Testdecamiona.R;
import com.test.theory.Testdecamiona.ViewDialog;
import com.test.theory.Testdecamiona.config;
import com.test.theory.Testdecamiona.utility.CardTestInfo;
import com.test.theory.Testdecamiona.utility.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TestFragment_card extends Fragment {
    private TrecycleAdapter TAadpter;
    private RecyclerView Trecycleviwe;
    private List<CardTestInfo> QAList=new ArrayList<>();
    /**
     * Read from "moretest" with default true; both the click handler and the holder binding use
     * it, and they must apply the same lock rule.
     */
    boolean rating;
    SharedPreferences sharedPreferences;
    private int alltest_number;
    /**
     * Returns a new fragment with no arguments; all its data comes from preferences.
     */
    public static Fragment getInstance(){
        return new TestFragment_card();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        this.rating=prefs.getBoolean("moretest",true);
        SharedPreferences prefsO=PreferenceManager.getDefaultSharedPreferences(this.getActivity().getApplicationContext());
        alltest_number=prefsO.getInt("testnumber", config.alltest_number);
        // Counts up to alltest_number minus one: with a stored "testnumber" of 5, exams 1 to 4 are
        // listed, and a value of 1 or less gives an empty list.
        for (int i=1;i<alltest_number;i++){
            sharedPreferences= PreferenceManager.getDefaultSharedPreferences(this.getActivity().getApplicationContext());
            int score=sharedPreferences.getInt("v"+i,0);
            Log.v("-------------------->",""+score);
            QAList.add(new CardTestInfo(i,score));}
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.v("-------------------->","pose");
    }
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        this.rating=prefs.getBoolean("moretest",true);
        SharedPreferences prefsO=PreferenceManager.getDefaultSharedPreferences(this.getActivity().getApplicationContext());
        alltest_number=prefsO.getInt("testnumber", config.alltest_number);
        // Cleared and refilled in place because the adapter holds this same list object; assigning
        // a new list would leave the adapter showing the old one.
        QAList.clear();
        for (int i=1;i<alltest_number;i++){
            sharedPreferences= PreferenceManager.getDefaultSharedPreferences(this.getActivity().getApplicationContext());
            int score=sharedPreferences.getInt("v"+i,0);
            Log.v("-------------------->",""+score);
            QAList.add(new CardTestInfo(i,score));}

        // onResume runs after onCreateView, so the adapter already exists when it is notified
        // here.
        TAadpter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_test_recycle,container,false);
        Trecycleviwe = view.findViewById(R.id.TlisteTest);
        RecyclerView.LayoutManager ml=new LinearLayoutManager(getActivity());
        Trecycleviwe.setLayoutManager(ml);
        TAadpter=new TrecycleAdapter(QAList,this.getActivity());
        Trecycleviwe.setAdapter(TAadpter);
        Trecycleviwe.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), Trecycleviwe, new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                // Positions 0 to 3 always open; from 4 onward they open only when rating is true,
                // so position 5 with rating false shows the dialog instead. Cardefull repeats this
                // condition for the card's look.
                if ((position>=4 && rating) || position<4){
                    TextView textCard=view.findViewById(R.id.textcard);
                    Intent in=new Intent(getActivity(), Exam_Activity.class);
                    Bundle b=new Bundle();
                    // Exam numbers are 1-based, matching the title built below: position 0 is exam
                    // 1.
                    b.putInt("position",position+1);
                    b.putInt("Theme",-1);
                    b.putString("title",getString(R.string.Examen)+(position+1));
                    in.putExtras(b);
                    startActivity(in);
                            }
                else{
                    ViewDialog alert = new ViewDialog();
                    // Passes the dialog title and the app's package name to ViewDialog.
                    alert.showDialog(getActivity(), getResources().getString(R.string.title_dialog),getContext().getPackageName());
                    Log.e("ppppppppppppp",""+rating);
                }
            }
            @Override public void onLongItemClick(View view, int position) {

            }
        }));

        return view;
    }
    public class TrecycleAdapter extends RecyclerView.Adapter<TviweHolder>{
        List<CardTestInfo> list;

        public TrecycleAdapter(List<CardTestInfo> list, Context context) {
            this.list = list;
            this.context = context;
        }
        private Context context;
        /**
         * Highest position animated so far; -1 lets position 0 animate on its first bind.
         */
        private int lastPosition = -1;
        @Override
        public TviweHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_test_viewholder, parent, false);
            Log.v("----------->QA",parent.getContext().toString());
            return new TviweHolder(view);
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull TviweHolder holder)
        {
            // Stops any animation on the card root once the view leaves the window, so no
            // unfinished animation stays on a view the adapter may reuse.
            holder.clearAnimation();
        }

        @Override
        public void onBindViewHolder(TviweHolder holder, int position) {
            holder.Cardefull(list.get(position),position);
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
    public class TviweHolder  extends RecyclerView.ViewHolder{
        TextView Title,Tnum,TRating;
        ImageView icon;
        CardView mRootLayout;
        public void clearAnimation()
        {
            mRootLayout.clearAnimation();
        }
        /**
         * Stores the three text views as given; mRootLayout and icon are not assigned by this
         * constructor.
         */
        public TviweHolder(View itemView, TextView Tnum, TextView Title, TextView TRating) {
            super(itemView);
            this.Tnum=Tnum;
            this.TRating=TRating;
            this.Title=Title;}

        /**
         * Finds the card parts by ID and applies the asset font to the title and score, leaving
         * the number view's font as the layout sets it.
         */
        public TviweHolder(View itemView) {
            super(itemView);
            mRootLayout=itemView.findViewById(R.id.cardTest);
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ubuntumedium.ttf");
            Title=itemView.findViewById(R.id.TAquestion);
            TRating=itemView.findViewById(R.id.resulta);
            Tnum=itemView.findViewById(R.id.se);
            icon=itemView.findViewById(R.id.get);
            Title.setTypeface(typeface);
            TRating.setTypeface(typeface);
        }

        @Override
        public String toString() {
            return super.toString();
        }

        public void Cardefull(CardTestInfo q,int pos) {
            // The title is the Examen string followed by the exam number, so exam 3 reads as that
            // string then 3.
            Title.setText(getString(R.string.Examen)+q.getTnum());
            // Score is shown out of 20: a stored 14 appears as the result label, then " : 14/20".
            TRating.setText(getString(R.string.resultaexa)+" : "+q.getTratingbar()+"/20");
            // Unlocked cards get a white background, black text, the sep colour behind the number
            // and the get icon.
            if ((pos>=4 && rating) || pos<4){
                mRootLayout.setCardBackgroundColor(Color.WHITE);
                Title.setTextColor(Color.BLACK);
                TRating.setTextColor(Color.BLACK);
                Tnum.setBackgroundColor(getContext().getResources().getColor(R.color.sep));
                icon.setBackground(getResources().getDrawable(R.drawable.get));
            }
            else {
                // Locked cards get the lockedtest background, white text and the lock icon.
                Title.setTextColor(Color.WHITE);
                TRating.setTextColor(Color.WHITE);
                Tnum.setBackgroundColor(Color.WHITE);
                icon.setBackground(getResources().getDrawable(R.drawable.lock));
                mRootLayout.setCardBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.lockedtest, null));
}
        }
    }}
