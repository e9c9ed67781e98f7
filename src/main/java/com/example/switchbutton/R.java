package com.example.switchbutton;

public final class R {
    public static final class attr {
        public static final int animationVelocity=0x7f01000e;
        public static final int insetBottom=0x7f010014;
        public static final int insetLeft=0x7f010011;
        public static final int insetRight=0x7f010012;
        public static final int insetTop=0x7f010013;
        public static final int measureFactor=0x7f010010;
        public static final int offColor=0x7f01000b;
        public static final int offDrawable=0x7f010001;
        public static final int onColor=0x7f01000a;
        public static final int onDrawable=0x7f010000;
        public static final int radius=0x7f01000f;
        public static final int thumbColor=0x7f01000c;
        public static final int thumbDrawable=0x7f010002;
        public static final int thumbPressedColor=0x7f01000d;
        public static final int thumb_height=0x7f010009;
        public static final int thumb_margin=0x7f010003;
        public static final int thumb_marginBottom=0x7f010005;
        public static final int thumb_marginLeft=0x7f010006;
        public static final int thumb_marginRight=0x7f010007;
        public static final int thumb_marginTop=0x7f010004;
        public static final int thumb_width=0x7f010008;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020043;
        public static final int md_back_off=0x7f02004a;
        public static final int md_back_on=0x7f02004b;
        public static final int md_switch_thumb_disable=0x7f02004c;
        public static final int md_switch_thumb_off_normal=0x7f02004d;
        public static final int md_switch_thumb_off_pressed=0x7f02004e;
        public static final int md_switch_thumb_on_normal=0x7f02004f;
        public static final int md_switch_thumb_on_pressed=0x7f020050;
        public static final int md_thumb=0x7f020051;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
        public static final int MD=0x7f060002;
    }
    public static final class styleable {
        public static final int SwitchButton_animationVelocity=14;
        public static final int SwitchButton_insetBottom=20;
        public static final int SwitchButton_insetLeft=17;
        public static final int SwitchButton_insetRight=18;
        public static final int SwitchButton_insetTop=19;
        public static final int SwitchButton_measureFactor=16;
        public static final int SwitchButton_offColor=11;
        public static final int SwitchButton_offDrawable=1;
        public static final int SwitchButton_onColor=10;
        public static final int SwitchButton_onDrawable=0;
        public static final int SwitchButton_radius=15;
        public static final int SwitchButton_thumbColor=12;
        public static final int SwitchButton_thumbDrawable=2;
        public static final int SwitchButton_thumbPressedColor=13;
        public static final int SwitchButton_thumb_height=9;
        public static final int SwitchButton_thumb_margin=3;
        public static final int SwitchButton_thumb_marginBottom=5;
        public static final int SwitchButton_thumb_marginLeft=6;
        public static final int SwitchButton_thumb_marginRight=7;
        public static final int SwitchButton_thumb_marginTop=4;
        public static final int SwitchButton_thumb_width=8;
        public static final int[] SwitchButton={ 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014 };
    }
}
