/*
 * Builds the app-centre pager once, in onCreate, from whatever AppState.categories holds at that
 * moment. CategoryPagerAdapter keeps two parallel lists, titles and ids, with the home entry at
 * index 0. getItem maps position 0 to a PageFragment and every other position to an
 * AppListFragment. That fragment gets the category id under "id" and its title. The lists are
 * never rebuilt, so categories that arrive later get no page.
 */
package com.example.appcenter.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.adapter.CategoryAdapter;
import app.ads2.AppState;
import app.fragment.AppListFragment;
import app.fragment.PageFragment;

import com.example.appcenter.R;
import com.example.appcenter.model.CategoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The "more apps" centre: one page for the home list, then one page per active category of
 * AppState.categories, with the page titles in a tab strip.
 */
public class HomePageActivity extends AppCompatActivity {

    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);

        viewPager = findViewById(R.id.vp_app_center);
        viewPager.setAdapter(new CategoryPagerAdapter(getSupportFragmentManager()));
    }

    public static class CategoryPagerAdapter extends FragmentPagerAdapter {

        public final List<String> titles = new ArrayList<>();
        public final List<String> categoryIds = new ArrayList<>();

        /**
         * The pages are fixed here from AppState.categories; categories whose is_active is not
         * "1" get no page.
         */
        public CategoryPagerAdapter(FragmentManager fragmentManager) {
            // With this behaviour only the visible page reaches the resumed state. Neighbouring
            // pages that the pager keeps alive stay only started.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            // Index 0 is the home page in both lists, so pager position n always pairs titles[n]
            // with categoryIds[n].
            titles.add(CategoryAdapter.HOME);
            categoryIds.add(CategoryAdapter.HOME);
            for (CategoryModel category : AppState.categories) {
                // "1".equals keeps a null is_active from throwing; such a category simply gets no
                // page.
                if ("1".equals(category.getIs_active())) {
                    titles.add(category.getName());
                    categoryIds.add(category.getId());
                }
            }
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                // The home page gets only its position and builds its own list from
                // CategoryAdapter.HOME, so it needs no id bundle.
                return PageFragment.newInstance(position);
            }
            AppListFragment fragment = new AppListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", categoryIds.get(position));
            fragment.setArguments(bundle);
            fragment.setTitle(titles.get(position));
            return fragment;
        }

        @Override
        public int getCount() {
            // One page for home plus one per active category. With no active categories the pager
            // shows only the home page.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
