/*
 * Full-screen image pager: initData reads the "path" list from the intent, shows one Glide-loaded
 * ImageView per path in a ViewPager, and opens at the "index" extra.
 */
package com.vallatix.zbt.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renlevio.base.BaseActivity;
import com.vallatix.zbt.R;

import java.util.ArrayList;

/**
 * 左右滑动预览 "path" 中的图片, 先显示第 "index" 张
 */
public class PreviewPhotosActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutResId() {
        return R.layout.activity_preview_photos;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The "path" extra must be present, because getCount reads its size.
        final ArrayList<String> paths = getIntent().getStringArrayListExtra("path");
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so comparing
                // identity is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                Glide.with(container.getContext()).load(paths.get(position)).into(imageView);
                // The view is added here and removed in destroyItem, so only the pages the pager
                // currently holds stay in the layout.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // This is set after the adapter so the pager has pages to select; a missing "index"
        // selects the first page.
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }
}
