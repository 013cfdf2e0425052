package com.google.android.material.behavior;

/**
 * Reads the swipe direction a SwipeDismissBehavior was given (SWIPE_DIRECTION_START_TO_END 0,
 * END_TO_START 1, ANY 2); the behavior keeps it package-private.
 */
public final class SwipeDismissAccess {
    private SwipeDismissAccess() {
    }

    public static int swipeDirection(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }
}
