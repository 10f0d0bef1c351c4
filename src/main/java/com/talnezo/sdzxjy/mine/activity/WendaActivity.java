/*
 * Two-tab screen built on a ViewPager that holds a FaqiFragment and a HuifuFragment. setView fills
 * the shared fragments array before setting the adapter, which reads that array for its pages and
 * count. The two buttons switch pages. onPageSelected restyles the buttons so the current tab's
 * button is white with blue text and the other one is the reverse.
 */
package com.talnezo.sdzxjy.mine.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.base.ParentActivity;
import com.talnezo.sdzxjy.mine.fragment.FaqiFragment;
import com.talnezo.sdzxjy.mine.fragment.HuifuFragment;

public class WendaActivity extends ParentActivity implements ViewPager.OnPageChangeListener {
    /**
     * Shared with WendaViewPagerAdapter: index 0 is the faqi page and index 1 the huifu page,
     * matching the button order.
     */
    private Fragment[] fragments =new Fragment[2];
    @BindView(R.id.btn_faqi)
    Button btnFaqi;
    @BindView(R.id.btn_huifu)
    Button btnHuifu;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_wenda);
    }

    @Override
    protected void setView() {
        cancelDialog();
        tv_pageName.setVisibility(View.INVISIBLE);
        et_search.setVisibility(View.INVISIBLE);
        img_rightImg1.setVisibility(View.GONE);
        img_rightImg2.setVisibility(View.GONE);

        // Filled before setAdapter, since the adapter may ask for pages as soon as it is attached.
        fragments[0] = new FaqiFragment();
        fragments[1] = new HuifuFragment();
        // Registered so the button colours follow both swipes and button taps.
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(new WendaViewPagerAdapter(getSupportFragmentManager()));
    }

    @OnClick({R.id.img_header_back, R.id.btn_faqi, R.id.btn_huifu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_header_back:
                finish();
                break;
            case R.id.btn_faqi:
                // setCurrentItem also fires onPageSelected when the page changes, so a button tap
                // restyles both buttons the same way a swipe does.
                viewPager.setCurrentItem(0);
                break;
            case R.id.btn_huifu:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each case sets both buttons so their styles stay in step; with two pages, only positions
        // 0 and 1 occur.
        switch (position) {
            case 0: {
                btnFaqi.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
                btnFaqi.setTextColor(getResources().getColor(R.color.color_0f81ff));
                btnHuifu.setBackgroundColor(getResources().getColor(R.color.color_0f81ff));
                btnHuifu.setTextColor(getResources().getColor(R.color.color_ffffff));
            }
            break;
            case 1: {
                btnHuifu.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
                btnHuifu.setTextColor(getResources().getColor(R.color.color_0f81ff));
                btnFaqi.setBackgroundColor(getResources().getColor(R.color.color_0f81ff));
                btnFaqi.setTextColor(getResources().getColor(R.color.color_ffffff));
            }
            break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Non-static inner class so it can read the activity's fragments array. FragmentPagerAdapter
     * keeps the fragments it creates in the FragmentManager and calls getItem only for a page it
     * has not created yet.
     */
    public class WendaViewPagerAdapter extends FragmentPagerAdapter {
        public WendaViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments[i];
        }

        @Override
        public int getCount() {
            // The page count is the array length, which is two.
            return fragments.length;
        }
    }
}
