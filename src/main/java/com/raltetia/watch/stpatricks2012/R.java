package com.raltetia.watch.stpatricks2012;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int artsy_rainbow=0x7f020000;
        public static final int cheers=0x7f020001;
        public static final int cloud_rainbow=0x7f020002;
        public static final int double_rainbow=0x7f020003;
        public static final int four_leaf_clover_160=0x7f020004;
        public static final int four_leaf_clover_32=0x7f020005;
        public static final int four_leaf_clover_40=0x7f020006;
        public static final int four_leaf_clover_64=0x7f020007;
        public static final int four_leaf_clover_80=0x7f020008;
        public static final int four_leaf_clover_800=0x7f020009;
        public static final int gold_coin_160=0x7f02000a;
        public static final int gold_coin_32=0x7f02000b;
        public static final int gold_coin_40=0x7f02000c;
        public static final int gold_coin_600=0x7f02000d;
        public static final int gold_coin_64=0x7f02000e;
        public static final int gold_coin_80=0x7f02000f;
        public static final int gold_star_160=0x7f020010;
        public static final int gold_star_32=0x7f020011;
        public static final int gold_star_40=0x7f020012;
        public static final int gold_star_600=0x7f020013;
        public static final int gold_star_64=0x7f020014;
        public static final int gold_star_80=0x7f020015;
        public static final int hat_160=0x7f020016;
        public static final int hat_32=0x7f020017;
        public static final int hat_40=0x7f020018;
        public static final int hat_64=0x7f020019;
        public static final int hat_80=0x7f02001a;
        public static final int hat_800=0x7f02001b;
        public static final int hat_shillelagh=0x7f02001c;
        public static final int ic_launcher=0x7f02001d;
        public static final int icon=0x7f02001e;
        public static final int icon_96=0x7f02001f;
        public static final int leprechaun_gold=0x7f020020;
        public static final int pot_of_gold=0x7f020021;
        public static final int rainbow=0x7f020022;
        public static final int shamrock_160=0x7f020023;
        public static final int shamrock_32=0x7f020024;
        public static final int shamrock_40=0x7f020025;
        public static final int shamrock_64=0x7f020026;
        public static final int shamrock_80=0x7f020027;
        public static final int shamrock_800=0x7f020028;
        public static final int shamrock_gold=0x7f020029;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int peekview=0x7f030001;
        public static final int watch=0x7f030002;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
    }
}
