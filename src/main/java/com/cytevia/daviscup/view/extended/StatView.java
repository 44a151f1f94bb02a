/*
 * Shows one statistic as a title, main and secondary texts for the home and away sides, and two
 * bars whose horizontal scale animates to each side's percentage. The constructors inflate the
 * item layout into this LinearLayout. Then initView sets the fonts, zeroes both bars and builds
 * placeholder animators through prepareAnimations. setStat stores a StatDomain and fills the
 * texts, and startAnimation reads the stored stat's percentages to size the bars. So the bars stay
 * at zero until setStat has been called and then startAnimation.
 */
package com.cytevia.daviscup.view.extended;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.domain.scores.StatDomain;
import com.cytevia.daviscup.helper.FontCache;

public class StatView extends LinearLayout {

    // bool
    private Boolean isAnimationStarted;

    // data
    private StatDomain stat;

    // anim
    private ObjectAnimator bar1Animation,bar2Animation;

    /**
     * constructors
     * @param context
     */
    public StatView(Context context) {
        super(context);
        isAnimationStarted = false;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's children to this view, so the
        // findViewById lookups here and in later methods resolve inside this item.
        inflater.inflate(R.layout.view_stat_item, this);
        initView();
    }

    public StatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        isAnimationStarted = false;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_stat_item, this);
        initView();
    }

    /**
     * set data
     * @param stat
     */
    public void setStat(StatDomain stat) {
        this.stat = stat;

        TextView title = (TextView) findViewById(R.id.stat_name);
        TextView p1P = (TextView) findViewById(R.id.p1_precentages);
        TextView p1T = (TextView) findViewById(R.id.p1_stat);
        TextView p2P = (TextView) findViewById(R.id.p2_precentages);
        TextView p2T = (TextView) findViewById(R.id.p2_stat);


        // A null title would throw here; the title is shown upper-cased using the default locale.
        title.setText(stat.getTitle().toUpperCase());
        p1P.setText(stat.getTeamHomeValueMainText());
        p1T.setText(stat.getTeamHomeValueSecondaryText());
        p2P.setText(stat.getTeamAwayValueMainText());
        // The bars are not touched here; call startAnimation afterwards to scale them to the new
        // percentages.
        p2T.setText(stat.getTeamAwayValueSecondaryText());
    }

    /**
     * initialize view
     */
    private void initView() {
        // Pivots are set first, so they are already in place when the bars are zeroed below.
        prepareAnimations();

        TextView title = (TextView) findViewById(R.id.stat_name);
        TextView p1P = (TextView) findViewById(R.id.p1_precentages);
        TextView p1T = (TextView) findViewById(R.id.p1_stat);
        TextView p2P = (TextView) findViewById(R.id.p2_precentages);
        TextView p2T = (TextView) findViewById(R.id.p2_stat);

        View bar1 = findViewById(R.id.stat_bar_p1);
        View bar2 = findViewById(R.id.stat_bar_p2);

        // One bold typeface, looked up in FontCache by the font name held in a string resource, is
        // shared by all five texts.
        Typeface statTypeFace = FontCache.getInstance().get(getResources().getString(R.string.font_app_bold_bold));
        title.setTypeface(statTypeFace);
        p1P.setTypeface(statTypeFace);
        p2P.setTypeface(statTypeFace);
        p1T.setTypeface(statTypeFace);
        p2T.setTypeface(statTypeFace);

        // During construction stat is still null, so the texts are cleared; both branches scale
        // the bars to zero so they stay hidden until startAnimation grows them.
        if (stat != null) {
            // base animation state
            bar1.setScaleX(0f);
            bar2.setScaleX(0f);


            title.setText(stat.getTitle().toUpperCase());
            p1P.setText(stat.getTeamHomeValueMainText());
            p1T.setText(stat.getTeamHomeValueSecondaryText());
            p2P.setText(stat.getTeamAwayValueMainText());
            p2T.setText(stat.getTeamAwayValueSecondaryText());
        } else {
            bar1.setScaleX(0f);
            bar2.setScaleX(0f);
            title.setText("");
            p1P.setText("");
            p1T.setText("");
            p2P.setText("");
            p2T.setText("");
        }
    }

    /**
     * prepare animations
     */
    private void prepareAnimations() {
        View bar1 = findViewById(R.id.stat_bar_p1);
        View bar2 = findViewById(R.id.stat_bar_p2);

        // base pivot state
        bar2.setPivotX(0f);
        bar2.setPivotY(0f);

        // base pivot state
        float pivotX = (float) bar1.getMeasuredWidth();
        bar1.setPivotX(pivotX);
        bar1.setPivotY(0f);

        // base animation state
        bar1Animation = ObjectAnimator.ofFloat(bar1, "scaleX", 0f, 0f);
        bar2Animation = ObjectAnimator.ofFloat(bar2, "scaleX", 0f, 0f);

        bar1Animation.setDuration(1500);
        bar2Animation.setDuration(1500);

        // A factor of 1.5 starts fast and slows more sharply toward the end than the default
        // factor of 1.
        bar1Animation.setInterpolator(new DecelerateInterpolator(1.5f));
        bar2Animation.setInterpolator(new DecelerateInterpolator(1.5f));
    }

    /**
     * animation on view
     * @param toAnimate
     */
    public void startAnimation(boolean toAnimate) {
        if (stat != null) {
            View bar1 = findViewById(R.id.stat_bar_p1);
            View bar2 = findViewById(R.id.stat_bar_p2);

            // The pivot is read again here so it follows the bar's current measured width, not the
            // width seen when prepareAnimations ran.
            float pivotX = (float) bar1.getMeasuredWidth();
            bar1.setPivotX(pivotX);

            // The percentage becomes a scale fraction: 65 gives 0.65, so the bar is drawn at 65%
            // of its laid-out width; values above 100 would draw it wider than its layout.
            float val1 = (float) (this.stat.getTeamHomePrecent() * 1.0) / 100;
            float val2 = (float) (this.stat.getTeamAwayPrecent() * 1.0) / 100;

            bar1Animation = ObjectAnimator.ofFloat(bar1, "scaleX", 0f, val1);

            bar2Animation = ObjectAnimator.ofFloat(bar2, "scaleX", 0f, val2);

            bar1Animation.setInterpolator(new DecelerateInterpolator(1.5f));
            bar2Animation.setInterpolator(new DecelerateInterpolator(1.5f));
            // A zero duration jumps straight to the final scale without visible motion.
            if (toAnimate) {
                bar1Animation.setDuration(1500);
                bar2Animation.setDuration(1500);
            } else {
                bar1Animation.setDuration(0);
                bar2Animation.setDuration(0);
            }

            // Both bars use the same duration and interpolator and are started back to back, so
            // they grow together.
            bar2Animation.start();
            bar1Animation.start();
            isAnimationStarted = false;
        }
    }
}
