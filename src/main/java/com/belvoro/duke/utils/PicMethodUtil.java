/*
 * Sets options on the shared image-picker singleton and opens its preview-and-delete screen for a
 * list of picked images. The preview methods pack the image list, start position and flags into an
 * Intent. They start that screen for a result with request code 101, so the calling Activity
 * receives the outcome in onActivityResult under that code.
 */
package com.belvoro.duke.utils;

import android.app.Activity;
import android.content.Intent;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.imageloader.GlideImageLoader;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;

public class PicMethodUtil {
    //此方法调用图片的展示，图片选择等方法前必须先判断权限
    public static void initImagePicker(boolean isMulti){
        // Settings go onto one shared instance, so each call overwrites the previous mode for
        // every later use of the picker.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(false); //是否按矩形区域保存 （单选才有效）
        imagePicker.setMultiMode(isMulti);//false是单选，true是多选
    }

    //选择图片后点击预览的方法,是多选才走的方法
    public static void previewMulti(Activity activity,ArrayList<ImageItem> imageItemlist,int position){
        Intent intentPreview = new Intent(activity, ImagePreviewDelActivity.class);
        intentPreview.putExtra("extra_image_items", imageItemlist);
        intentPreview.putExtra("selected_image_position", position);
        intentPreview.putExtra("extra_from_items", true);
        intentPreview.putExtra("edit", false);
        activity.startActivityForResult(intentPreview, 101);
    }
    /**
     * Same as the three-argument overload, except that the edit extra comes from isEdit instead of
     * always being false.
     */
    public static void previewMulti(Activity activity,ArrayList<ImageItem> imageItemlist,int position,boolean isEdit){
        Intent intentPreview = new Intent(activity, ImagePreviewDelActivity.class);
        intentPreview.putExtra("extra_image_items", imageItemlist);
        intentPreview.putExtra("selected_image_position", position);
        intentPreview.putExtra("extra_from_items", true);
        intentPreview.putExtra("edit", isEdit);
        activity.startActivityForResult(intentPreview, 101);
    }

    //点击图片预览的方法
    public static void preview(Activity activity,ArrayList<ImageItem> imageItemlist){
        Intent intentPreview = new Intent(activity, ImagePreviewDelActivity.class);
        intentPreview.putExtra("extra_image_items", imageItemlist);
        intentPreview.putExtra("selected_image_position", 0);
        intentPreview.putExtra("extra_from_items", true);
        intentPreview.putExtra("edit", false);
        intentPreview.putExtra("isShowNum", false);
        activity.startActivityForResult(intentPreview, 101);
    }
}
