package com.obdalio.myphotobook;

public final class R {
    public static final class anim {
        public static final int fadding=0x7f040000;
        public static final int fade_in=0x7f040001;
        public static final int translate_left_to_right=0x7f040002;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int background=0x7f020001;
        public static final int bg=0x7f020002;
        public static final int button=0x7f020003;
        public static final int cover=0x7f020004;
        public static final int create=0x7f020005;
        public static final int createbtn=0x7f020006;
        public static final int empty=0x7f020007;
        public static final int fingeranimationimage=0x7f020008;
        public static final int headerbg=0x7f020009;
        public static final int headerbg_invert=0x7f02000a;
        public static final int ic_action_search=0x7f02000b;
        public static final int ic_launcher=0x7f02000c;
        public static final int listitem=0x7f02000d;
        public static final int more=0x7f02000e;
        public static final int name=0x7f02000f;
        public static final int not_available=0x7f020010;
        public static final int rate=0x7f020011;
        public static final int selectphotos=0x7f020012;
        public static final int setting=0x7f020013;
        public static final int share=0x7f020014;
        public static final int view=0x7f020015;
    }
    public static final class id {
        public static final int RelativeLayout1=0x7f080003;
        public static final int adview=0x7f080008;
        public static final int backgroundColor=0x7f080033;
        public static final int button1=0x7f080000;
        public static final int button2=0x7f080006;
        public static final int checkBox1=0x7f080035;
        public static final int createbtn=0x7f080025;
        public static final int createimg=0x7f08000f;
        public static final int createrel=0x7f08000e;
        public static final int createtxt=0x7f080010;
        public static final int curl=0x7f080002;
        public static final int editText1=0x7f080024;
        public static final int empty=0x7f080029;
        public static final int emptytext=0x7f08002a;
        public static final int gridview=0x7f080001;
        public static final int header=0x7f08000b;
        public static final int header2=0x7f08001e;
        public static final int header3=0x7f080027;
        public static final int headernew=0x7f08001f;
        public static final int scrollView2=0x7f080020;
        public static final int headerview=0x7f080028;
        public static final int imageView1=0x7f080004;
        public static final int listView1=0x7f080034;
        public static final int listview=0x7f08002b;
        public static final int page4=0x7f08002c;
        public static final int menu_settings=0x7f080036;
        public static final int more=0x7f080007;
        public static final int page2=0x7f08001d;
        public static final int page3=0x7f080026;
        public static final int parentlayout=0x7f080009;
        public static final int page1=0x7f08000a;
        public static final int radio0=0x7f080030;
        public static final int radio1=0x7f080031;
        public static final int radioGroup1=0x7f08002f;
        public static final int raterel=0x7f080017;
        public static final int ratetxt=0x7f080019;
        public static final int rateimg=0x7f080018;
        public static final int scrollView1=0x7f08000d;
        public static final int selectimage=0x7f080032;
        public static final int selectimg=0x7f080022;
        public static final int selecttxt=0x7f080023;
        public static final int selectrel=0x7f080021;
        public static final int settingimg=0x7f080015;
        public static final int settingrel=0x7f080014;
        public static final int settingrelheader=0x7f08002d;
        public static final int settingtxt=0x7f080016;
        public static final int shareimg=0x7f08001b;
        public static final int sharerel=0x7f08001a;
        public static final int sharetxt=0x7f08001c;
        public static final int titlecoverpage=0x7f08002e;
        public static final int textView1=0x7f080005;
        public static final int txtheader=0x7f08000c;
        public static final int viewimg=0x7f080012;
        public static final int viewrel=0x7f080011;
        public static final int viewtxt=0x7f080013;
    }
    public static final class layout {
        public static final int ac_image_grid=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int app_listview_structure=0x7f030002;
        public static final int dialog_layout=0x7f030003;
        public static final int list_item=0x7f030004;
        public static final int main_screen=0x7f030005;
        public static final int more_app_activity=0x7f030006;
        public static final int row_multiphoto_item=0x7f030007;
    }
    public static final class menu {
        public static final int activity_main=0x7f070000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int menu_settings=0x7f050001;
        public static final int createbook=0x7f050002;
        public static final int viewbook=0x7f050003;
        public static final int newbook=0x7f050004;
        public static final int selectphoto=0x7f050005;
        public static final int create=0x7f050007;
        public static final int booknm=0x7f050006;
        public static final int loadbook=0x7f050008;
        public static final int deletebook=0x7f050009;
        public static final int rate=0x7f05000a;
        public static final int share=0x7f05000b;
        public static final int defaultcover=0x7f05000c;
        public static final int customcover=0x7f05000d;
        public static final int headingcoverpage=0x7f05000e;
        public static final int selectimage=0x7f05000f;
        public static final int emptytxt=0x7f050010;
        public static final int creatednew=0x7f050011;
        public static final int filldetails=0x7f050012;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
    }
}
