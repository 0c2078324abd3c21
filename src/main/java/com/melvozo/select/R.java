package com.melvozo.select;

public final class R {

    public static final class attr {
        public static final int cropAspectRatioX = 2130903391;
        public static final int cropAspectRatioY = 2130903392;
        public static final int cropAutoZoomEnabled = 2130903393;
        public static final int cropBackgroundColor = 2130903394;
        public static final int cropBorderCornerColor = 2130903395;
        public static final int cropBorderCornerLength = 2130903396;
        public static final int cropBorderCornerOffset = 2130903397;
        public static final int cropBorderCornerThickness = 2130903398;
        public static final int cropBorderLineColor = 2130903399;
        public static final int cropBorderLineThickness = 2130903400;
        public static final int cropFixAspectRatio = 2130903401;
        public static final int cropFlipHorizontally = 2130903402;
        public static final int cropFlipVertically = 2130903403;
        public static final int cropGuidelines = 2130903404;
        public static final int cropGuidelinesColor = 2130903405;
        public static final int cropGuidelinesThickness = 2130903406;
        public static final int cropInitialCropWindowPaddingRatio = 2130903407;
        public static final int cropMaxCropResultHeightPX = 2130903408;
        public static final int cropMaxCropResultWidthPX = 2130903409;
        public static final int cropMaxZoom = 2130903410;
        public static final int cropMinCropResultHeightPX = 2130903411;
        public static final int cropMinCropResultWidthPX = 2130903412;
        public static final int cropMinCropWindowHeight = 2130903413;
        public static final int cropMinCropWindowWidth = 2130903414;
        public static final int cropMultiTouchEnabled = 2130903415;
        public static final int cropSaveBitmapToInstanceState = 2130903416;
        public static final int cropScaleType = 2130903417;
        public static final int cropShape = 2130903418;
        public static final int cropShowCropOverlay = 2130903419;
        public static final int cropShowProgressBar = 2130903420;
        public static final int cropSnapRadius = 2130903421;
        public static final int cropTouchRadius = 2130903422;

        private attr() {
        }
    }

    public static final class color {
        public static final int crop_base = 2131034208;
        public static final int crop_frame = 2131034209;
        public static final int crop_guide = 2131034210;
        public static final int crop_handle = 2131034211;
        public static final int crop_overlay = 2131034212;
        public static final int picture_grey;
        public static final int picture_pink;
        public static final int picture_red = 2131034969;
        public static final int picture_white;
        public static final int zy_dialog_black = 2131035022;
        public static final int zy_dialog_red = 2131035023;
        public static final int zy_tran_color = 2131035024;

        static {
            picture_grey = 2131034967;
            picture_pink = 2131034968;
            picture_white = 2131034970;
        }

        private color() {
        }
    }

    public static final class drawable {
        public static final int fanhui22 = 2131165432;
        public static final int pic_dir = 2131165594;
        public static final int picture_bg_circle_red = 2131165598;
        public static final int picture_bg_image_place = 2131165599;
        public static final int picture_bg_radius_select = 2131165600;
        public static final int picture_place = 2131165601;
        public static final int picture_select_video_icon;
        public static final int picture_unselected;
        public static final int pictures_no;
        public static final int pictures_selected;
        public static final int zy_bg_radius_grey = 2131165663;

        static {
            picture_select_video_icon = 2131165602;
            picture_unselected = 2131165603;
            pictures_no = 2131165604;
            pictures_selected = 2131165605;
        }

        private drawable() {
        }
    }

    public static final class id {
        public static final int CropOverlayView;
        public static final int CropProgressBar;
        public static final int ImageView_image;
        public static final int barBack;
        public static final int barRight;
        public static final int bottom_ly;
        public static final int cameraLineText = 2131230889;
        public static final int cameraRel;
        public static final int cameraText = 2131230891;
        public static final int cancelText;
        public static final int center = 2131230896;
        public static final int centerCrop = 2131230897;
        public static final int centerInside = 2131230898;
        public static final int choose_dir;
        public static final int cropImageRel;
        public static final int cropImageView;
        public static final int fitCenter = 2131231032;
        public static final int gridView;
        public static final int id_dir_item_count;
        public static final int id_dir_item_image;
        public static final int id_dir_item_name;
        public static final int id_is_video_flag;
        public static final int id_item_image;
        public static final int id_item_select;
        public static final int id_list_dir;
        public static final int id_video_time;
        public static final int layout_root = 2131231145;
        public static final int leftText;
        public static final int messageText;
        public static final int off = 2131231278;
        public static final int okText;
        public static final int on = 2131231280;
        public static final int onTouch = 2131231282;
        public static final int our_single_title = 2131231307;
        public static final int oval = 2131231311;
        public static final int photoLineText = 2131231328;
        public static final int photoText = 2131231329;
        public static final int picture_select_back;
        public static final int picture_select_ok;
        public static final int progressBar;
        public static final int progressView;
        public static final int rectangle = 2131231358;
        public static final int rightText;
        public static final int selectPositionText;
        public static final int titleText;
        public static final int toolbar = 2131231540;
        public static final int total_count;

        static {
            CropOverlayView = 2131230728;
            CropProgressBar = 2131230729;
            ImageView_image = 2131230734;
            barBack = 2131230841;
            barRight = 2131230845;
            bottom_ly = 2131230874;
            cameraRel = 2131230890;
            cancelText = 2131230893;
            choose_dir = 2131230908;
            cropImageRel = 2131230953;
            cropImageView = 2131230954;
            gridView = 2131231055;
            id_dir_item_count = 2131231090;
            id_dir_item_image = 2131231091;
            id_dir_item_name = 2131231092;
            id_is_video_flag = 2131231093;
            id_item_image = 2131231094;
            id_item_select = 2131231095;
            id_list_dir = 2131231096;
            id_video_time = 2131231110;
            leftText = 2131231148;
            messageText = 2131231205;
            okText = 2131231279;
            picture_select_back = 2131231334;
            picture_select_ok = 2131231335;
            progressBar = 2131231344;
            progressView = 2131231348;
            rightText = 2131231377;
            selectPositionText = 2131231417;
            titleText = 2131231535;
            total_count = 2131231554;
        }

        private id() {
        }
    }

    public static final class layout {
        public static final int crop_image_view;
        public static final int crop_main;
        public static final int pic_power_dialog;
        public static final int pic_power_top_dialog;
        public static final int picture_grid_item;
        public static final int picture_pop_list_dir;
        public static final int picture_pop_list_dir_item;
        public static final int picture_select_and_crop_main;
        public static final int picture_select_main;

        static {
            crop_image_view = 2131427371;
            crop_main = 2131427372;
            pic_power_dialog = 2131427504;
            pic_power_top_dialog = 2131427505;
            picture_grid_item = 2131427508;
            picture_pop_list_dir = 2131427509;
            picture_pop_list_dir_item = 2131427510;
            picture_select_and_crop_main = 2131427513;
            picture_select_main = 2131427514;
        }

        private layout() {
        }
    }

    public static final class style {
        public static final int anim_popup_dir;
        public static final int hintTopDialog;
        public static final int pic_power_dialog_style;

        static {
            anim_popup_dir = 2131821680;
            hintTopDialog = 2131821752;
            pic_power_dialog_style = 2131821760;
        }

        private style() {
        }
    }

    public static final class styleable {
        public static final int CropImageView_cropAspectRatioX;
        public static final int CropImageView_cropAspectRatioY;
        public static final int CropImageView_cropAutoZoomEnabled;
        public static final int CropImageView_cropBackgroundColor;
        public static final int CropImageView_cropBorderCornerColor;
        public static final int CropImageView_cropBorderCornerLength;
        public static final int CropImageView_cropBorderCornerOffset;
        public static final int CropImageView_cropBorderCornerThickness;
        public static final int CropImageView_cropBorderLineColor;
        public static final int CropImageView_cropBorderLineThickness;
        public static final int CropImageView_cropFixAspectRatio;
        public static final int CropImageView_cropFlipHorizontally;
        public static final int CropImageView_cropFlipVertically = 12;
        public static final int CropImageView_cropGuidelines;
        public static final int CropImageView_cropGuidelinesColor;
        public static final int CropImageView_cropGuidelinesThickness;
        public static final int CropImageView_cropInitialCropWindowPaddingRatio;
        public static final int CropImageView_cropMaxCropResultHeightPX;
        public static final int CropImageView_cropMaxCropResultWidthPX;
        public static final int CropImageView_cropMaxZoom;
        public static final int CropImageView_cropMinCropResultHeightPX;
        public static final int CropImageView_cropMinCropResultWidthPX;
        public static final int CropImageView_cropMinCropWindowHeight;
        public static final int CropImageView_cropMinCropWindowWidth;
        public static final int CropImageView_cropMultiTouchEnabled;
        public static final int CropImageView_cropSaveBitmapToInstanceState;
        public static final int CropImageView_cropScaleType;
        public static final int CropImageView_cropShape;
        public static final int CropImageView_cropShowCropOverlay;
        public static final int CropImageView_cropShowProgressBar;
        public static final int CropImageView_cropSnapRadius;
        public static final int CropImageView_cropTouchRadius;
        public static final int[] CropImageView;

        static {
            CropImageView_cropAspectRatioX = 0;
            CropImageView_cropAspectRatioY = 1;
            CropImageView_cropAutoZoomEnabled = 2;
            CropImageView_cropBackgroundColor = 3;
            CropImageView_cropBorderCornerColor = 4;
            CropImageView_cropBorderCornerLength = 5;
            CropImageView_cropBorderCornerOffset = 6;
            CropImageView_cropBorderCornerThickness = 7;
            CropImageView_cropBorderLineColor = 8;
            CropImageView_cropBorderLineThickness = 9;
            CropImageView_cropFixAspectRatio = 10;
            CropImageView_cropFlipHorizontally = 11;
            CropImageView_cropGuidelines = 13;
            CropImageView_cropGuidelinesColor = 14;
            CropImageView_cropGuidelinesThickness = 15;
            CropImageView_cropInitialCropWindowPaddingRatio = 16;
            CropImageView_cropMaxCropResultHeightPX = 17;
            CropImageView_cropMaxCropResultWidthPX = 18;
            CropImageView_cropMaxZoom = 19;
            CropImageView_cropMinCropResultHeightPX = 20;
            CropImageView_cropMinCropResultWidthPX = 21;
            CropImageView_cropMinCropWindowHeight = 22;
            CropImageView_cropMinCropWindowWidth = 23;
            CropImageView_cropMultiTouchEnabled = 24;
            CropImageView_cropSaveBitmapToInstanceState = 25;
            CropImageView_cropScaleType = 26;
            CropImageView_cropShape = 27;
            CropImageView_cropShowCropOverlay = 28;
            CropImageView_cropShowProgressBar = 29;
            CropImageView_cropSnapRadius = 30;
            CropImageView_cropTouchRadius = 31;
            CropImageView = new int[]{2130903391, 2130903392, 2130903393, 2130903394, 2130903395, 2130903396, 2130903397, 2130903398, 2130903399, 2130903400, 2130903401, 2130903402, 2130903403, 2130903404, 2130903405, 2130903406, 2130903407, 2130903408, 2130903409, 2130903410, 2130903411, 2130903412, 2130903413, 2130903414, 2130903415, 2130903416, 2130903417, 2130903418, 2130903419, 2130903420, 2130903421, 2130903422};
        }

        private styleable() {
        }
    }

    private R() {
    }

    public static final class anim {
        public static final int pic_activity_hor_in_first;
        public static final int pic_activity_hor_in_second;
        public static final int pic_activity_hor_out_first;
        public static final int pic_activity_hor_out_second;
        public static final int pic_activity_vertical_out_first;
        public static final int pic_activity_vertical_out_second;
        public static final int picture_select_activity_alpha_open_second;
        public static final int picture_select_activity_bottom_to_top;
        public static final int picture_select_interpolator = 2130772054;
        public static final int select_picture_slide_in = 2130772068;
        public static final int select_picture_slide_out = 2130772069;

        static {
            pic_activity_hor_in_first = 2130772042;
            pic_activity_hor_in_second = 2130772043;
            pic_activity_hor_out_first = 2130772044;
            pic_activity_hor_out_second = 2130772045;
            pic_activity_vertical_out_first = 2130772046;
            pic_activity_vertical_out_second = 2130772047;
            picture_select_activity_alpha_open_second = 2130772052;
            picture_select_activity_bottom_to_top = 2130772053;
        }

        private anim() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755036;

        private string() {
        }
    }
}
