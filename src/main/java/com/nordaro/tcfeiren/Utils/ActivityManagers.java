/*
 * One shared registry, created on the first getInstance under the class lock, holds activities in
 * the order they register. finishAll finishes each one that is not already finishing and then
 * empties the list. getSize reports how many are held.
 */
package com.nordaro.tcfeiren.Utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities that register themselves, so they can all be finished at once.
 */
public class ActivityManagers {
    private static ActivityManagers instance;
    private final List<Activity> activities = new ArrayList<>();

    private ActivityManagers() {
    }

    public static synchronized ActivityManagers getInstance() {
        if (instance == null) {
            instance = new ActivityManagers();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAll() {
        // Loops over a copy, so a change to the list during the loop (such as a removeActivity
        // call) cannot break the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public int getSize() {
        return activities.size();
    }
}
