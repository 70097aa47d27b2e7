/*
 * Shared by the ad SDK stand-ins (Pangle, GDT, Baidu, DuoMeng splash ads): a placeholder ad view
 * that shows the seconds left, reports when it is shown in a window and when it is clicked, ticks
 * once a second and reports the end of its countdown. No ad is fetched or drawn.
 */
package standin;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class CountdownAdView extends TextView {

    public static final int SECONDS = 5;

    public interface Listener {
        void onShown(CountdownAdView view);

        void onClicked(CountdownAdView view);

        void onTick(long millisLeft);

        void onFinished(CountdownAdView view);
    }

    private final Listener listener;
    private int secondsLeft = SECONDS;
    private boolean shown = false;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            setText(String.valueOf(secondsLeft));
            if (secondsLeft > 0) {
                listener.onTick(secondsLeft * 1000L);
                postDelayed(this, 1000);
            } else {
                listener.onFinished(CountdownAdView.this);
            }
        }
    };

    public CountdownAdView(Context context, Listener l) {
        super(context);
        listener = l;
        setBackgroundColor(Color.rgb(255, 193, 7));
        setTextColor(Color.BLACK);
        setGravity(Gravity.CENTER);
        setText(String.valueOf(secondsLeft));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClicked(CountdownAdView.this);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!shown) {
            shown = true;
            listener.onShown(this);
            listener.onTick(secondsLeft * 1000L);
            postDelayed(tick, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
