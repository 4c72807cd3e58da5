package com.velvitix.gecoair.view.fragment.vehicle;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class CustomVehiclePager extends PagerAdapter {

	private ArrayList<View> views = new ArrayList<>();

	/**
	 * Ajout d'une vue.
	 *
	 * @return l'index associé à la vue
	 */
	public int addView(View v) {
		return addView(v, views.size());
	}

	/**
	 * Ajout d'une vue à une position précise.
	 *
	 * @param v        la vue à ajouter
	 * @param position l'index où positionner la vue
	 * @return l'index associé à la vue
	 */
	public int addView(View v, int position) {
		// Throws if position is greater than the size. The pager is not notified here.
		views.add(position, v);
		return position;
	}

	/**
	 * Suppression d'une vue.
	 *
	 * @param pager le pager où se trouve la vue
	 * @param v     la vue à retirer
	 * @return l'index associé à la vue
	 */
	public int removeView(ViewPager pager, View v) {
		// v must already be in the pager. Otherwise indexOf returns -1 and the removal throws
		// after the adapter is detached.
		return removeView(pager, views.indexOf(v));
	}

	/**
	 * Suppression d'une vue à une position précise.
	 *
	 * @param pager    le pager où se trouve la vue
	 * @param position l'index associé à la vue
	 */
	public int removeView(ViewPager pager, int position) {
		// Detach the adapter while removing the view,
		// then reattach it so all the items are recreated
		pager.setAdapter(null);
		// Removes by index, using the int overload, not by object.
		views.remove(position);
		pager.setAdapter(this);
		return position;
	}

	@Override
	public int getItemPosition(Object object) {
		int index = views.indexOf(object);
		if (index == -1) {
			// POSITION_NONE makes the ViewPager drop pages that are no longer in the list.
			return POSITION_NONE;
		} else {
			return index;
		}
	}

	public View getView(int position) {
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	/**
	 * Retourne le nombre de vues ajoutées
	 */
	@Override
	public int getCount() {
		return views.size();
	}

	/**
	 * Retourne une vue enregistrée
	 *
	 * @param position la position de la vue
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = views.get(position);
		// The view is reused as is. It must not already have a parent.
		container.addView(v);
		return v;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page object is the view itself, hence the identity test.
		return view == object;
	}
}
