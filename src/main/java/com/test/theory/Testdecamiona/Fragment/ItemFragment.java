/*
 * Lists five test cards for one theme, each showing the stored score of that test, and opens
 * Exam_Activity for the tapped card. The theme number and title arrive as fragment arguments from
 * getInstance. Scores come from the default SharedPreferences under keys built from the theme and
 * test numbers. QAList is the one list shared with the adapter: onCreate fills it, and onResume
 * clears it, refills it in place and notifies the adapter, so returning from an exam shows updated
 * scores. The inner view holder uses the fragment's activity for its font and strings.
 */
package com.test.theory.Testdecamiona.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.test.theory.Testdecamiona.Exam_Activity;
import com.test.theory.Testdecamiona.R;
import com.test.theory.Testdecamiona.utility.CardTestInfo;
import com.test.theory.Testdecamiona.utility.RecyclerItemClickListener;
import com.test.theory.Testdecamiona.utility.TESTCat;

import java.util.ArrayList;
import java.util.List;

    public class ItemFragment extends Fragment {

        /**
         * Theme number taken from the arguments; it builds the preference keys and is passed on as
         * Theme to the exam.
         */
        public  int postion ;
        public String  title ;SharedPreferences sharedPreferences;
        Toolbar mToolbar;
        private  String Titre;

        /**
         * Instances must come from here, since onCreate reads position and title from
         * getArguments().
         */
        public  static Fragment getInstance(String tx, int pos){
           Fragment fragment = new ItemFragment();
            Bundle args = new Bundle();
            args.putInt("position", pos);
            args.putString("title", tx);
            fragment.setArguments(args);
            return fragment;
        }
        private  ArrayList <TESTCat> cards = new ArrayList<TESTCat>();
    /**
     * Same list object the adapter holds, so it is changed in place and never reassigned.
     */
    private  List<CardTestInfo> QAList = new ArrayList<CardTestInfo>();
        private TTrecycleAdapter TAadpter;
        private RecyclerView Trecycleviwe;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            postion = getArguments().getInt("position");
            title = getArguments().getString("title");
            Titre = title;

            // Tests are numbered 1 to 5; each score is read from key v<theme>theme<test>, e.g.
            // theme 2 and test 3 read v2theme3, with 0 when nothing is stored.
            for (int i=1;i<=5;i++) {
                sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
                int   score =sharedPreferences.getInt("v"+postion+"theme"+i,0);
                Log.v("------resul--------->",""+score);
                QAList.add(new CardTestInfo(i, score, false));

            }
        }

        @Override
        public void onPause() {
            super.onPause();
            Log.v("-------------------->","pose");
        }

        @Override
        public void onResume() {
            super.onResume();
            // onResume runs after onCreate has already filled the list, so clearing first keeps it
            // at five entries instead of ten.
            QAList.clear();

            for (int i=1;i<=5;i++) {

                sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
                int   score =sharedPreferences.getInt("v"+postion+"theme"+i,0);
                Log.v("-------------------->",""+score);
                QAList.add(new CardTestInfo(i, score, false));
            }
            // TAadpter is created in onCreateView, which precedes onResume, so it is set by this
            // point.
            TAadpter.notifyDataSetChanged();

        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater,
                ViewGroup container,
                Bundle savedInstanceState) {

             View view =   inflater.inflate(R.layout.fragment_item_list, container, false);

                Trecycleviwe = view.findViewById(R.id.list);
                Trecycleviwe.setLayoutManager(new LinearLayoutManager(getActivity()));
                TAadpter= new TTrecycleAdapter(QAList,getActivity());
                Trecycleviwe.setAdapter(TAadpter);

        mToolbar = view.findViewById(R.id.catoolbarweb);
        ((AppCompatActivity)getActivity()).setSupportActionBar(mToolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar's up arrow finishes the host activity rather than popping a fragment back
        // stack.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });


        TextView textView= view.findViewById(R.id.titre);
        textView.setText(Titre);

        int colors=ResourcesCompat.getColor(getResources(),R.color.tab1_colorPrimary,null);
        int colorsD = ResourcesCompat.getColor(getResources(),R.color.tab1_colorPrimaryDark,null);
        mToolbar.setBackgroundColor(colors);
        // Window.setStatusBarColor exists only from API 21, hence the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(colorsD);
        }

        Trecycleviwe.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), Trecycleviwe,    new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                TextView textView = v.findViewById(R.id.textcard);
                Intent intent = new Intent(getActivity(), Exam_Activity.class);
                Bundle bundle = new Bundle();
                // Adapter positions start at 0 while tests are numbered from 1, so tapping the
                // first card sends position 1 and a title ending in :1; Theme carries this
                // fragment's theme number.
                bundle.putInt("position",position+1);
              bundle.putInt("Theme",postion);
                int key=position+1;
                bundle.putString("title",getString(R.string.test)+":"+key);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));


                return view;
        }




        // adapter for the test cards
        public class TTrecycleAdapter extends RecyclerView.Adapter<TTviweHolder> {
            /**
             * Highest position animated so far; starting at -1 lets position 0 animate on its
             * first bind.
             */
            private int lastPosition = -1;
            private Context context;

            List<CardTestInfo> list ;

            public TTrecycleAdapter(List<CardTestInfo> list,Context context) {
                this.list = list;
                this.context = context;
            }

            @NonNull
            @Override
            public TTviweHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_item, parent, false);
                Log.v("----------->QA",""+parent.getContext().toString());

                return new TTviweHolder(v); //get layout and inflate it in recycler view
            }

            @Override
            public void onViewDetachedFromWindow(TTviweHolder holder) {
                // Stops any slide-in still running when a card leaves the window, so a reused
                // holder does not carry it over.
                holder.clearAnimation();
            }

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onBindViewHolder(TTviweHolder holder, final int 				position  ) {

                holder.Cardefull(list.get(position),position);
                setAnimation(holder.itemView, position);

            }
            /**
             * lastPosition only grows, so cards slide in from the left the first time they appear,
             * and scrolling back to earlier cards binds them without animation.
             */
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

    /**
     * An inner rather than static class, so it can call getActivity() and getString() of the
     * enclosing fragment.
     */
    public  class  TTviweHolder extends   RecyclerView.ViewHolder{

        TextView Title,TRating,Tnum,test;
        CardView mRootLayout;

        public  void clearAnimation()
        {
            mRootLayout.clearAnimation();
        }
        /**
         * This constructor sets only the text fields it is given and leaves mRootLayout null, so
         * clearAnimation and Cardefull need holders built by the one-view constructor.
         */
        public TTviweHolder( View v,TextView Tnum, TextView Title,TextView TRating) {
            super(v);
            this.Tnum=Tnum;
            this.TRating=TRating;
            this.Title= Title;
        }

        public  TTviweHolder( View v){
            super(v);

            mRootLayout = v.findViewById(R.id.cardTest);

          // The font is loaded from assets every time a holder is created, and getActivity() must
          // be non-null at that point.
          Typeface typeface  =  Typeface.createFromAsset(getActivity().getAssets(),"fonts/ubuntumedium.ttf");

            Title = v.findViewById(R.id.TAquestion);
            TRating = v.findViewById(R.id.resulta);

            Title.setTypeface(typeface);
            TRating.setTypeface(typeface);

        }
       /**
        * Fills a card from its CardTestInfo, e.g. test 3 with score 12 shows the test label
        * followed by 3 and the result label followed by : 12/15; colours are set on every bind
        * because holders are reused.
        */
       public void Cardefull(CardTestInfo cardTestInfo,int position){
            Title.setText(getString(R.string.test)+cardTestInfo.getTnum());
            TRating.setText(getString(R.string.resultaexe)+" : "+cardTestInfo.getTratingbar()+"/15");
            mRootLayout.setCardBackgroundColor(Color.WHITE);
            Title.setTextColor(Color.BLACK);
            TRating.setTextColor(Color.BLACK);

       }
      @Override
        public String toString() {
            return super.toString();
        }
    }

}
