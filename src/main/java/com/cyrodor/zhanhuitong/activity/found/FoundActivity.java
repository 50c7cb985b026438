/*
 * Shows the discovery home screen: four image tiles, sized from the screen width, open the
 * exhibition, venue, service and brand screens, and a grid of recommended apps is built from a
 * resource array. The notice and user buttons in the title bar open their screens, and the notice
 * button first checks whether a user record is stored locally. Tile bitmaps are set in onResume
 * and cleared in onStop, so they exist only while the screen is visible. Pressing back twice
 * within 800 ms exits the whole app.
 */
package com.cyrodor.zhanhuitong.activity.found;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.activity.exhibition.ExhibitionListActivity;
import com.cyrodor.zhanhuitong.activity.user.LoginActivity;
import com.cyrodor.zhanhuitong.activity.user.MessageActivity;
import com.cyrodor.zhanhuitong.activity.user.UserActivity;
import com.cyrodor.zhanhuitong.adapter.RecommendAdapter;
import com.cyrodor.zhanhuitong.bean.UserInfo;
import com.cyrodor.zhanhuitong.core.AppManager;
import com.cyrodor.zhanhuitong.util.DensityUtils;
import com.cyrodor.zhanhuitong.util.BitmapUtils;
import com.cyrodor.zhanhuitong.util.ScreenUtils;
import com.cyrodor.zhanhuitong.util.ToastUtils;
import com.cyrodor.zhanhuitong.view.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The tile fields are filled by ViewUtils.inject in onCreate, so they are null until then and no
 * method here may touch them earlier.
 */
public class FoundActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @ViewInject(R.id.found_exhibition_btn) // 展会
                                           RoundAngleImageView exhibitionButton;

    @ViewInject(R.id.found_venue_btn) // 场馆
                                      RoundAngleImageView venueButton;

    @ViewInject(R.id.found_serve_btn) // 服务
                                      RoundAngleImageView serveButton;

    @ViewInject(R.id.found_brand_btn) // 品牌
                                      RoundAngleImageView brandButton;

    @ViewInject(R.id.found_application_grid_view) // 应用推荐
                                                  GridView mApplicationGridView;

    /**
     * Time in milliseconds of the last back press that only showed the exit hint; it starts at 0,
     * so the first press always shows the hint.
     */
    private long lastBackPressTime;

    /**
     * 获取图片
     * 
     */
    private void setBackgroundImage(RoundAngleImageView imageView, int resId) {
        // The bitmap is wrapped in a BitmapDrawable so it can be set as the tile image; onStop
        // later sets the image back to null.
        Drawable icon = null;
        Bitmap bitmap = BitmapUtils.readBitmap(this, resId);
        icon = new BitmapDrawable(bitmap);
        imageView.setImageDrawable(icon);
    }

    /**
     * 设置展会大小
     * 
     */
    private void resizeExhibitionButton(int width) {
        // The height is the width plus 5 dp, so this tile is a little taller than it is wide,
        // while the venue and serve tiles are half as tall as they are wide.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,
                width + DensityUtils.dip2px(activity, 5.0F));
        exhibitionButton.setLayoutParams(lp);
    }

    /**
     * 设置场馆大小
     * 
     */
    private void resizeVenueButton(int width) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width / 2);
        venueButton.setLayoutParams(lp);
    }

    /**
     * 设置服务大小
     * 
     */
    private void resizeServeButton(int width) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width / 2);
        serveButton.setLayoutParams(lp);
    }

    /**
     * 设置品牌大小
     * 
     */
    private void resizeBrandButton(int width) {
        // Only this tile takes the full parent width, but its height still follows the half-width
        // value passed in, like the venue and serve tiles.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                width / 2);
        brandButton.setLayoutParams(lp);
    }

    private void initTitleBar() {
        super.setTitleText(R.string.found);
        
        super.getLeftImage().setImageResource(R.drawable.icon_user);
        
        // The right image is set to visible here because it may be hidden by default in the base
        // title bar.
        super.getRightImage().setVisibility(View.VISIBLE);
        super.getRightImage().setImageResource(R.drawable.icon_notice_big);
    }

    private void initButtonSizes() {
        // The usable width is the screen width minus a 25 dp margin, and each tile gets half of
        // it. For example, if 1000 px remain, the exhibition tile is 500 px wide and 500 px plus 5
        // dp tall, venue and serve are 500 by 250, and brand is full width by 250.
        int width = ScreenUtils.getScreenWidth(activity)
                - DensityUtils.dip2px(activity, 25.0F);

        resizeExhibitionButton(width / 2);
        resizeVenueButton(width / 2);
        resizeServeButton(width / 2);
        resizeBrandButton(width / 2);

        // The recommendation grid is built here, so it is set up together with the tile sizes on
        // every call from onCreate.
        initApplicationGrid();
    }

    private void initApplicationGrid() {
        TypedArray typedArray = getResources().obtainTypedArray(
                R.array.application_recommend_icon);

        List<Integer> data = new ArrayList<>();
        for (int i = 0; i < typedArray.length(); i++) {
            // A default of 0 is added for any entry in the array that is not a resource, so the
            // list always has one item per array entry.
            data.add(typedArray.getResourceId(i, 0));
        }
        mApplicationGridView.setAdapter(new RecommendAdapter(activity, data));

        // The TypedArray is recycled only after all ids have been copied into the list, because it
        // must not be read after recycling.
        typedArray.recycle();
    }

    private void openExhibitionList() {
        Intent intent = new Intent(activity, ExhibitionListActivity.class);
        UserInfo info = null;
        try {
            // Reads the first stored user. If the database read fails, the error is logged and the
            // list still opens, but without a trade id.
            info = getDbUtils(this).findFirst(UserInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (info != null) {
            // The user's hall id is passed as "tradeid", so the exhibition list can filter by it;
            // with no stored user the extra is simply absent.
            intent.putExtra("tradeid", info.getHallid());
        }

        startActivity(intent);
    }

    @OnClick({ R.id.found_exhibition_btn, R.id.found_venue_btn,
            R.id.found_serve_btn, R.id.found_brand_btn })
    public void btnOnClick(View v) {
        // Each tile id maps to one screen; the exhibition tile alone goes through
        // openExhibitionList, so it can attach the user's hall id.
        switch (v.getId()) {
            case R.id.found_exhibition_btn: // 展会
                openExhibitionList();

                break;
            case R.id.found_venue_btn: // 场馆
                startActivity(new Intent(activity, VenueActivity.class));

                break;
            case R.id.found_serve_btn: // 服务
                startActivity(new Intent(activity, ServeActivity.class));

                break;
            case R.id.found_brand_btn: // 品牌
                startActivity(new Intent(activity, FoundBrandActivity.class));

                break;
        }
    }

    @OnClick(R.id.tv_notice)
    public void clickBtnNotice(View view) {
        try {
            Intent intent;
            // A stored user record counts as being logged in: with one the message screen opens,
            // otherwise login opens with index 1. If the database read throws, no screen opens.
            if (getDbUtils(this).findFirst(UserInfo.class) != null) {
                intent = new Intent(activity, MessageActivity.class);
            } else {
                intent = new Intent(FoundActivity.this, LoginActivity.class);
                intent.putExtra("index", 1);
            }
            startActivity(intent);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_user)
    public void clickBtnUser(View view) {
        startActivity(new Intent(FoundActivity.this, UserActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_found);
        // Injection must run after setContentView and before the grid listener is set, because it
        // fills the view fields that the following lines use.
        ViewUtils.inject(activity);

        mApplicationGridView.setOnItemClickListener(this);
        initTitleBar();
        initButtonSizes();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Only the first two grid positions do anything: each opens a web page with ACTION_VIEW.
        // Every other position is ignored.
        switch (position)
        {
            case 0:
                Uri uri = Uri
                        .parse("http://w.portal.example/version/download");
                Intent mintent = new Intent(
                        Intent.ACTION_VIEW, uri);
                startActivity(mintent);
                
                break;
            case 1:
                Uri uri1 = Uri
                .parse("http://wenda.portal.example/weixin/cybdown.html");
                Intent mintent1 = new Intent(
                        Intent.ACTION_VIEW, uri1);
                startActivity(mintent1);
                
                break;
                
            default:
                
                break;
        }

    }
    /**
     * 再按一次退出应用程序
     * 
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; every other key goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long time = System.currentTimeMillis();

            // A press more than 800 ms after the last hint shows the hint again and is consumed.
            // For example, presses at 10000 and 10500 ms differ by 500, so the second press exits.
            // A gap of exactly 800 also exits.
            if (time - lastBackPressTime > 800) {
                ToastUtils.show(FoundActivity.this,
                        FoundActivity.this.getString(R.string.exit_app));

                lastBackPressTime = time;

                return true;
            }

            // The app manager closes the app's activities before System.exit ends the process.
            AppManager.getInstance().exitApp();

            System.exit(0);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The images are loaded again on every resume, because onStop cleared them.
        setBackgroundImage(exhibitionButton, R.drawable.exhibition_bg);
        setBackgroundImage(venueButton, R.drawable.venue_bg);
        setBackgroundImage(serveButton, R.drawable.serve_bg);
        setBackgroundImage(brandButton, R.drawable.brand_bg);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Removing the drawables when the screen is hidden lets their bitmaps be freed while the
        // activity stays alive in the back stack.
        exhibitionButton.setImageDrawable(null);
        venueButton.setImageDrawable(null);
        serveButton.setImageDrawable(null);
        brandButton.setImageDrawable(null);
    }
}
