package com.pelrovel.framework;

import java.util.List;

public interface Input {

    /**
     * A touch on the 800x480 frame. The types have MotionEvent's values: down 0, up 1, move 2.
     */
    class TouchEvent {
        public static final int TOUCH_DOWN = 0;
        public static final int TOUCH_UP = 1;
        public static final int TOUCH_DRAGGED = 2;

        public int type;
        public int x, y;
    }

    /**
     * The touches since the last call, oldest first.
     */
    List<TouchEvent> getTouchEvents();
}
