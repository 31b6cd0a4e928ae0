package com.calnetec.image;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.calnetec.qicaijia.R;

/**
 * Full-screen image pager with an "n/total" indicator; what ImageViewer put in the intent picks
 * the adapter. A tap on an image closes the screen.
 */
public class ImagePagerActivity extends FragmentActivity {

	ViewPager viewPager;
	TextView indicatorText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail_pager);
		viewPager = (ViewPager) findViewById(R.id.pager);
		indicatorText = (TextView) findViewById(R.id.indicator);

		Intent intent = getIntent();
		PagerAdapter adapter;
		// The first extra present wins, in the order url, resource, urls, bitmaps. An intent with
		// none of them falls to file paths, and with no paths extra either the pager has zero
		// pages.
		if (intent.hasExtra(ImageViewer.EXTRA_URL)) {
			adapter = new SingleUrlPagerAdapter(this, getSupportFragmentManager(),
					intent.getStringExtra(ImageViewer.EXTRA_URL));
		} else if (intent.hasExtra(ImageViewer.EXTRA_RES_ID)) {
			adapter = new ResourcePagerAdapter(this, getSupportFragmentManager(),
					intent.getIntExtra(ImageViewer.EXTRA_RES_ID, 0));
		} else if (intent.hasExtra(ImageViewer.EXTRA_URLS)) {
			adapter = new UrlListPagerAdapter(this, getSupportFragmentManager(),
					intent.getStringArrayListExtra(ImageViewer.EXTRA_URLS));
		} else if (intent.hasExtra(ImageViewer.EXTRA_BITMAPS)) {
			adapter = new BitmapListPagerAdapter(this, getSupportFragmentManager(),
					intent.getParcelableArrayListExtra(ImageViewer.EXTRA_BITMAPS));
		} else {
			adapter = new FilePathPagerAdapter(this, getSupportFragmentManager(),
					intent.getStringArrayExtra(ImageViewer.EXTRA_PATHS));
		}
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new PageIndicatorListener(this));
		// The pager clamps an index outside the pages, so the indicator reads the page it shows.
		viewPager.setCurrentItem(intent.getIntExtra(ImageViewer.EXTRA_INDEX, 0));
		// The page number is 1-based: the third of five pages reads 3/5.
		indicatorText.setText(getString(R.string.viewpager_indicator,
				viewPager.getCurrentItem() + 1, adapter.getCount()));
	}
}
