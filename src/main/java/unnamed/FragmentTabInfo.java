/*
 * Holds the values for one tab of a fragment tab host. The tag, the fragment class and the
 * arguments are fixed at construction, and the fragment instance is attached later. Every field is
 * read and written through static accessors that take the instance as their argument.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Save information of Tab
 */
public final class FragmentTabInfo {
    /**
     * Describes one tab. fragment stays null until setFragment is called.
     */
    private String tag;
    private Class<?> fragmentClass;
    private Bundle arguments;
    private Fragment fragment;

    public FragmentTabInfo(String tag, Class<?> fragmentClass, Bundle arguments) {
        this.tag = tag;
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
    }

    public static String getTag(FragmentTabInfo fragmentTabInfo) {
        return fragmentTabInfo.tag;
    }

    public static Class getFragmentClass(FragmentTabInfo fragmentTabInfo) {
        return fragmentTabInfo.fragmentClass;
    }

    public static Bundle getArguments(FragmentTabInfo fragmentTabInfo) {
        return fragmentTabInfo.arguments;
    }

    public static Fragment getFragment(FragmentTabInfo fragmentTabInfo) {
        return fragmentTabInfo.fragment;
    }

    /**
     * Replaces any fragment already stored; passing null clears it from this record.
     */
    public static void setFragment(FragmentTabInfo fragmentTabInfo, Fragment fragment) {
        fragmentTabInfo.fragment = fragment;
    }
}
