package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * represents a fragment that can be maintained and managed by a Activity
 *
 *
 */
public final class FragmentHolder {
	/**
	 * fragment tag
	 */
	private final String tag;

	/**
	 * fragment class
	 */
	private final Class<?> fragmentClass;

	/**
	 * fragment arguments
	 */
	private final Bundle arguments;
	/**
	 * fragment
	 */
	private Fragment fragment;
	
	/**
	 * Tag, class and arguments are fixed here. The fragment is attached later through setFragment,
	 * so getFragment returns null until then.
	 */
	public FragmentHolder(final String tag, final Class<?> fragmentClass, final Bundle arguments) {
		this.tag = tag;
		this.fragmentClass = fragmentClass;
		this.arguments = arguments;
	}

	public Fragment getFragment() {
		return fragment;
	}

	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}

	public String getTag() {
		return tag;
	}
	public Class<?> getFragmentClass() {
		return fragmentClass;
	}
	public Bundle getArguments() {
		return arguments;
	}
}
