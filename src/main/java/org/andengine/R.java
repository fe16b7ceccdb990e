package org.andengine;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int icon=0x7f020001;
    }
    public static final class id {
        public static final int never=0x7f060002;
        public static final int rate=0x7f060003;
        public static final int skip=0x7f060001;
        public static final int textView1=0x7f060000;
    }
    public static final class layout {
        public static final int customdialog=0x7f030000;
        public static final int main=0x7f030001;
    }
    public static final class raw {
        public static final int background_menu=0x7f040000;
        public static final int barrel_boom_1=0x7f040001;
        public static final int barrel_position_1=0x7f040002;
        public static final int bat_1=0x7f040003;
        public static final int bat_death_1=0x7f040004;
        public static final int big_attack_1=0x7f040005;
        public static final int big_death_1=0x7f040006;
        public static final int big_fire_1=0x7f040007;
        public static final int btn_sound=0x7f040008;
        public static final int buy=0x7f040009;
        public static final int comeon=0x7f04000a;
        public static final int creep_attack_1=0x7f04000b;
        public static final int creep_death_1=0x7f04000c;
        public static final int creep_fire_1=0x7f04000d;
        public static final int defender_attack_1=0x7f04000e;
        public static final int feet_attack_1=0x7f04000f;
        public static final int feet_death_1=0x7f040010;
        public static final int feet_fire_1=0x7f040011;
        public static final int firegun_1=0x7f040012;
        public static final int firerun=0x7f040013;
        public static final int minigun_medium=0x7f040014;
        public static final int peegun_1=0x7f040015;
        public static final int peegun_reload_1=0x7f040016;
        public static final int peegun_reload_2=0x7f040017;
        public static final int pistol=0x7f040018;
        public static final int pistol_reload_1=0x7f040019;
        public static final int pistol_reload_2=0x7f04001a;
        public static final int rifle_1=0x7f04001b;
        public static final int rifle_reload_1=0x7f04001c;
        public static final int rifle_reload_2=0x7f04001d;
        public static final int scream07=0x7f04001e;
        public static final int shot_bomb=0x7f04001f;
        public static final int skeleton_attack_1=0x7f040020;
        public static final int skeleton_death_1=0x7f040021;
        public static final int skeleton_fire_1=0x7f040022;
        public static final int wah=0x7f040023;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
        public static final int no=0x7f050004;
        public static final int query_exit=0x7f050002;
        public static final int yes=0x7f050003;
    }
}
