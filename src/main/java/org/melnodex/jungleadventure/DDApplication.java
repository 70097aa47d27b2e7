/*
 * Game activity that hosts the Cocos view and adds a white splash overlay, SDK setup, permission
 * prompts, saving images to the gallery and back-key handling. onCreate stores the activity in the
 * static sDDApplication, adds the splash, parses the channel, and hands the activity to
 * JniMsgManager and the ad managers. The static helpers hideSplash, showToastTips and
 * showDebugText reach the activity through that field, so they depend on onCreate having run. Work
 * that touches views or dialogs is posted with runOnUiThread, because script-side calls arriving
 * through JniMsgManager need not be on that thread.
 */
package org.melnodex.jungleadventure;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.b.a.a.g;
import com.baidu.mobads.c_2;
import com.bun.miitmdid.core.JLibrary;
import com.bytedance.sdk.openadsdk.downloadnew.core.ExitInstallListener;
import com.qq.e.comm.managers.GDTADManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.JniMsgManager;
import org.melnodex.jungleadventure.ad.DDRewardVideoAdManager;
import org.melnodex.jungleadventure.ad.DDSplashAdManager;
import org.melnodex.jungleadventure.ad.chuanshanjia.TTAdManagerHolder;
import org.melnodex.jungleadventure.wxapi.WXHelper;
import org.melnodex.jungleadventure.zfbapi.ZFBAuthHelper;

public class DDApplication extends AppActivity {

    /**
     * Assigned in onCreate and never cleared, so it holds the most recently created activity.
     */
    private static DDApplication sDDApplication;
    /**
     * onRequestPermissionsResult acts only on results carrying this code.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1002;
    /**
     * Replaced each time showSplash runs. It is null before that, which is why hideSplash checks
     * it.
     */
    private static FrameLayout mSplashFrameLayout;

    /**
     * Keeps its default of 0 when the parse in onCreate fails. A value of 1 turns on debug
     * printing.
     */
    private int channel = 0;
    /**
     * Changed only through setShowSplash. While it is true, onKeyDown consumes the back key.
     */
    private boolean isShowSplash = false;

    public void setShowSplash(boolean show){
        isShowSplash = show;
    }

    public FrameLayout getMainFrameLayout(){
        return this.mFrameLayout;
    }

    /**
     * Hiding uses GONE, so the overlay stops taking layout space and drawing but stays attached to
     * mFrameLayout.
     */
    public static void hideSplash(){
        DDApplication.sDDApplication.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mSplashFrameLayout!=null){
                    mSplashFrameLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Can be called from any thread, because the toast is posted to the UI thread.
     */
    public static void showToastTips(final String tips){
        sDDApplication.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(sDDApplication, tips, Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Prints only on channel 1. It reads sDDApplication, so it must not run before onCreate.
     */
    public static void showDebugText(String text){
        if(DDApplication.sDDApplication.getChannel() == 1){
            System.out.println("-----》"+text);
        }
    }
    /**
     * For example, key "k" and value "v" print the line -----》[k]:  v.
     */
    public static void showDebugText(String key ,String value){
        if(DDApplication.sDDApplication.getChannel() == 1){
            showDebugText("["+key +"]:  " + value);
        }
    }

    /**
     * Builds a full-screen white layer with the banner centred in it. The layer is added as the
     * last child of mFrameLayout, so it draws above the children added earlier. It runs from
     * onCreate on the UI thread.
     */
    private static void showSplash(){
        mSplashFrameLayout = new FrameLayout(sDDApplication);
        FrameLayout.LayoutParams fllp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        mSplashFrameLayout.setBackgroundColor(Color.WHITE);
        mSplashFrameLayout.setLayoutParams(fllp);

        FrameLayout.LayoutParams imglp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        imglp.gravity = Gravity.CENTER;

        ImageView imgView = new ImageView(sDDApplication);
        imgView.setImageResource(R.drawable.splash_banner);

        mSplashFrameLayout.addView(imgView,imglp);
        mSplashFrameLayout.setVisibility(View.VISIBLE);

        sDDApplication.mFrameLayout.addView(mSplashFrameLayout);
    }

    /**
     * The log line is written on the calling thread. The four SDK init calls then run later, in
     * order, on the UI thread.
     */
    public void initSdks(String bdAppId,String jmaoAppId,String ggAppId){
        showDebugText(String.format("初始SDK:  百度APPID:%s ,  穿山甲APPID:%s  , 优量汇APPID:%s",bdAppId,jmaoAppId,ggAppId));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ZFBAuthHelper.getInstance().init(sDDApplication);
                c_2.a(sDDApplication,bdAppId);
                WXHelper.getInstance().init(sDDApplication);
                JLibrary.InitEntry(sDDApplication);
            }
        });
    }

    public int getChannel(){
        return channel;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede showSplash and the showDebugText calls below, because both read this static
        // field.
        DDApplication.sDDApplication = this;

        // On API 28 and above, sets the display cutout mode to the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
            getWindow().setAttributes(lp);
        }
        showSplash();
        try {
            // If the value cannot be parsed, or the lookup throws, the exception is printed and
            // channel stays 0.
            channel = Integer.parseInt(g.a(getApplicationContext(),"1"));
            showDebugText("渠道","渠道ID"+channel);
        }catch (Exception e){
            e.printStackTrace();
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Registers this activity with the bridge before any script can call js_call_ methods that
        // cast the context.
        JniMsgManager.getInstance().init(this);
        // The outcome comes back asynchronously through onRequestPermissionsResult.
        requestPermission();
        DDSplashAdManager.getInstance().init(this);
        DDRewardVideoAdManager.getInstance().init(this);

        //广告平台的SDK初始化都放到这里
        GDTADManager.getInstance().initWith(sDDApplication,"YOUR_GDT_APP_ID");
        TTAdManagerHolder.init(sDDApplication);
    }

    public void verifyStoragePermissions() {
            // Check if we have write permission
            ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Decodes the image, re-encodes it as PNG at quality 100 over the same path, inserts it into
     * the media store, triggers a media scan and reports the result in a toast.
     */
    public void saveToPhotoalbum(String filePath){

        verifyStoragePermissions();

        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        // A missing or undecodable file is left untouched and reported as a failure.
        if (bitmap == null) {
            showToastTips("保存到相册失败");
            return;
        }

        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // The title is "clzt" followed by the current time as 14 digits in yyyyMMddHHmmss order.
        String fileName = "clzt" + sDateFormat.format(new Date());

        File file = new File(filePath);
        // Ends true only if the PNG write succeeded and insertImage did not throw
        // FileNotFoundException.
        boolean success = false;
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            showDebugText("保存成功");
            success = true;
        } catch (FileNotFoundException e) {
            showDebugText("保存错误1");
            e.printStackTrace();
            success = false;
        } catch (IOException e) {
            showDebugText("保存错误2");
            e.printStackTrace();
            success = false;
        }

        try{
            MediaStore.Images.Media.insertImage(AppActivity.getContext().getApplicationContext().getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
            success = false;
        }
        // The scan broadcast is sent even when the earlier steps failed.
        AppActivity.getContext().getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

        // On success the toast shows the generated file name followed by the saved-to-album text.
        // Otherwise it shows the failure text.
        String title = success ? String.format("%s已经保存到相册",fileName):"保存到相册失败";

        showToastTips(title);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * If any of the four permissions is missing, all four are requested together under
     * PERMISSIONS_REQUEST_CODE.
     */
    public void requestPermission(){
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            }, PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // 系统询问框操作回调
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // An empty result array, meaning the request was interrupted, sends the user straight
            // to this app's details settings page.
            if (grantResults.length == 0) {
                Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();

                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri packageUri = Uri.parse("package:" + getPackageName());
                intent.setData(packageUri);
                startActivity(intent);
            } else {    //含有ture和false都表示用户有操作该权限的回调,
                // A single denied entry is enough to make this false.
                boolean hasAllGranted = true;
                // grantResults返回同意和拒绝的均由0 -1表示,不能直接判断是否全部同意。
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        hasAllGranted = false;
                        break;
                    }
                }

                if(hasAllGranted){
                    showDebugText("权限回调","所需权限均正常获取");
                }else{
                    // When READ_PHONE_STATE is among the denied permissions, the settings dialog
                    // is shown. Other denials only produce a toast.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                            != PackageManager.PERMISSION_GRANTED){
                        showDebugText("权限回调","获取设备信息权限未开启");
                        showRequestPermission();
                    }
                    else {
                        showDebugText("权限回调","权限被禁⽤,将影响一些游戏功能的正常展示");
                        Toast.makeText(this, "权限被禁⽤,将影响一些游戏功能的正常展示。", Toast.LENGTH_LONG).show();

                    }
                }
            }
        }
    }

    /**
     * The dialog has only a confirm button, which opens this app's details page through a package:
     * URI built from getPackageName.
     */
    public void showRequestPermission(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(sDDApplication)
                        .setTitle("注意")
                        .setMessage("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri packageUri = Uri.parse("package:" + getPackageName());
                                intent.setData(packageUri);
                                startActivity(intent);

                            }
                        }).show();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home is always consumed. Back is consumed while the splash is showing, and otherwise
        // goes through the install-on-exit check.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME ) {

            if(isShowSplash || keyCode != KeyEvent.KEYCODE_BACK){
                return true;
            }
            // When this returns true, the key is passed to the superclass. The listener finishes
            // the activity when onExitInstall fires.
            if(TTAdManagerHolder.get().tryShowInstallDialogWhenExit(this,new ExitInstallListener(){
                @Override
                public void onExitInstall() {
                    finish();
                }
            })){
                return super.onKeyDown(keyCode,event);
            }
            else{
                // Always true at this point, because Home returned earlier. The back key is
                // forwarded to the GL surface view and then consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    this.getGLSurfaceView().onKeyDown(keyCode,event);
                }

                return  true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears the translucent status flag and lets the window draw its own system bar backgrounds.
     */
    private void setShowStateLan(){
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }
    private void installNormal(String destUrl) {
        Intent intent=new Intent(Intent.ACTION_VIEW);
        Uri uri;
        File apkFile = new File(destUrl);
        showDebugText("安装路径=="+destUrl);

        // From API 24, a FileProvider content URI with a temporary read grant is used. The
        // authority string must match the provider declared for this package. Older versions use a
        // plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri=FileProvider.getUriForFile(this,"org.melnodex.jungleadventure.fileprovider",apkFile);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // addFlags must come after setFlags, because setFlags replaces every flag already on
            // the intent.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);   //添加这一句表示对目标应用临时授权该Uri所代表的文件
        }
        else{
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uri=Uri.fromFile(apkFile);
        }

        // Setting the package-archive MIME type makes the ACTION_VIEW intent resolve to an
        // installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        this.startActivity(intent);
    }

}
