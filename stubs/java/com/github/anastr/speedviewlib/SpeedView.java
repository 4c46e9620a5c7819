// Stand-in for the speedviewlib gauge: a text gauge that shows the speed out of its maximum.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class SpeedView extends TextView {
    private float speed = 0;
    private float maxSpeed = 100;

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        show();
    }

    public void setSpeedAt(float speed) {
        this.speed = Math.max(0, Math.min(speed, maxSpeed));
        show();
    }

    /** The stand-in never trembles. */
    public void setWithTremble(boolean withTremble) {
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
        setSpeedAt(speed);
    }

    /** Moves straight to the speed, with no animation. */
    public void speedTo(float speed) {
        setSpeedAt(speed);
    }

    private void show() {
        setText(Math.round(speed) + " / " + Math.round(maxSpeed));
    }
}
