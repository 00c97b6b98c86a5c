/*
 * Turns the view's touch callbacks into TouchEvents held in one list that the game drains once per
 * read. Android delivers onTouch on the UI thread while the list is read from the game's side, so
 * both methods lock the list.
 */
package com.pelrovel.framework.implementation;

import android.view.MotionEvent;
import android.view.View;

import com.pelrovel.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the view's touches, scaled from the view's size to the 800x480 frame, until the game
 * asks for them. Each finger going down or up gives one event; a move gives one per finger.
 */
public class AndroidInput implements Input, View.OnTouchListener {
    /**
     * Its own monitor guards it: onTouch appends and getTouchEvents copies and empties.
     */
    private final List<TouchEvent> buffer = new ArrayList<TouchEvent>();

    public AndroidInput(View view) {
        // A View holds only one touch listener, so this replaces any earlier one.
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int type;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                type = TouchEvent.TOUCH_DOWN;
                break;
            case MotionEvent.ACTION_MOVE:
                type = TouchEvent.TOUCH_DRAGGED;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                type = TouchEvent.TOUCH_UP;
                break;
            default:
                // Actions that are not mapped are left unconsumed and produce no event.
                return false;
        }

        synchronized (buffer) {
            for (int i = 0; i < event.getPointerCount(); i++) {
                // A move reports every pointer's current position; a down or up is about one
                // finger only, the one at getActionIndex, which is 0 for ACTION_DOWN and
                // ACTION_UP.
                if (type == TouchEvent.TOUCH_DRAGGED || i == event.getActionIndex()) {
                    TouchEvent touchEvent = new TouchEvent();
                    touchEvent.type = type;
                    // The multiply happens in float and the cast truncates. For a view 1600 wide,
                    // x 800 becomes 800*800/1600 = 400.
                    touchEvent.x = (int) (event.getX(i) * 800 / v.getWidth());
                    touchEvent.y = (int) (event.getY(i) * 480 / v.getHeight());
                    buffer.add(touchEvent);
                }
            }
        }
        // Returning true consumes the event, so the view keeps sending this gesture's later
        // events.
        return true;
    }

    @Override
    public List<TouchEvent> getTouchEvents() {
        synchronized (buffer) {
            // Copying and clearing under one lock hands each event out exactly once; with none
            // queued the result is an empty list.
            List<TouchEvent> touchEvents = new ArrayList<TouchEvent>(buffer);
            buffer.clear();
            return touchEvents;
        }
    }
}
