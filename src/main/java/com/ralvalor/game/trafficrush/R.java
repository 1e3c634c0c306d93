package com.ralvalor.game.trafficrush;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int bang=0x7f020000;
        public static final int car0=0x7f020001;
        public static final int car1=0x7f020002;
        public static final int car2=0x7f020003;
        public static final int car3=0x7f020004;
        public static final int car4=0x7f020005;
        public static final int crashback=0x7f020006;
        public static final int crossedroad=0x7f020007;
        public static final int gamestartbtn=0x7f020008;
        public static final int icon=0x7f020009;
        public static final int instruction=0x7f02000a;
        public static final int pause=0x7f02000b;
        public static final int play=0x7f02000c;
        public static final int startbg=0x7f02000d;
        public static final int startbg1=0x7f02000e;
        public static final int startbg2=0x7f02000f;
        public static final int startbtn=0x7f020010;
        public static final int startbtnfocused=0x7f020011;
        public static final int startbtnnormal=0x7f020012;
        public static final int startbtnpressed=0x7f020013;
        public static final int title=0x7f020014;
        public static final int title_small=0x7f020015;
    }
    public static final class id {
        public static final int GameOverBtnHome=0x7f050036;
        public static final int GameOverBtnReplay=0x7f050037;
        public static final int MSG_GAME_EXIT=0x7f050004;
        public static final int MSG_GAME_INIT=0x7f050000;
        public static final int MSG_GAME_OVER=0x7f050003;
        public static final int MSG_GAME_PAUSE=0x7f050002;
        public static final int MSG_GAME_START=0x7f050001;
        public static final int MSG_SAVE_SCORE=0x7f050008;
        public static final int MSG_SCORE_CANCELED=0x7f05000a;
        public static final int MSG_SCORE_SAVED=0x7f050009;
        public static final int MSG_UPDATE_SCORETEXT=0x7f050007;
        public static final int MSG_UPDATE_SCORE_OBJECTTEXT=0x7f050006;
        public static final int MSG_UPDATE_TIMETEXT=0x7f050005;
        public static final int ad_area=0x7f05000b;
        public static final int gameAllTimeBest=0x7f050034;
        public static final int gameAllTimeBestParent=0x7f050033;
        public static final int gameAllTimeBestValue=0x7f050035;
        public static final int gameOverContent=0x7f050029;
        public static final int gameOverDaily=0x7f050031;
        public static final int gameOverDailyParent=0x7f050030;
        public static final int gameOverDailyValue=0x7f050032;
        public static final int gameOverDuration=0x7f05002e;
        public static final int gameOverDurationParent=0x7f05002d;
        public static final int gameOverDurationValue=0x7f05002f;
        public static final int gameOverScore=0x7f05002b;
        public static final int gameOverScoreParent=0x7f05002a;
        public static final int gameOverScoreValue=0x7f05002c;
        public static final int gameOverTitle=0x7f050027;
        public static final int gameOverTitleText=0x7f050028;
        public static final int game_Ad_bar=0x7f050014;
        public static final int game_playAndpause=0x7f050013;
        public static final int game_score=0x7f050017;
        public static final int game_score_best=0x7f050016;
        public static final int game_titlebar=0x7f050015;
        public static final int game_view=0x7f050012;
        public static final int instructionBtnOk=0x7f050010;
        public static final int instructionContent=0x7f05000f;
        public static final int instructionTitle=0x7f05000d;
        public static final int instructionTitleText=0x7f05000e;
        public static final int instruction_ad=0x7f05000c;
        public static final int optionBtnHistoryscore=0x7f050025;
        public static final int optionBtnOk=0x7f050026;
        public static final int optionBtnSound=0x7f05001f;
        public static final int optionBtnVibrate=0x7f050022;
        public static final int optionContent=0x7f05001b;
        public static final int optionContentSound=0x7f05001c;
        public static final int optionHistoryParent=0x7f050023;
        public static final int optionScore=0x7f050024;
        public static final int optionSound=0x7f05001e;
        public static final int optionSoundParent=0x7f05001d;
        public static final int optionTitle=0x7f050019;
        public static final int optionTitleText=0x7f05001a;
        public static final int optionVibrate=0x7f050021;
        public static final int optionVibrateParent=0x7f050020;
        public static final int option_ad=0x7f050018;
        public static final int root=0x7f050011;
        public static final int startAd=0x7f050038;
        public static final int startBtn=0x7f05003b;
        public static final int startBtnExit=0x7f05003f;
        public static final int startBtnInstruction=0x7f050042;
        public static final int startBtnMore=0x7f05003d;
        public static final int startBtnOption=0x7f05003e;
        public static final int startBtnOptionParent=0x7f05003c;
        public static final int startBtnPlay=0x7f050041;
        public static final int startPlayBtn=0x7f050040;
        public static final int startTitle=0x7f050039;
        public static final int startTitleText=0x7f05003a;
    }
    public static final class layout {
        public static final int game_instruction_layout=0x7f030000;
        public static final int game_layout=0x7f030001;
        public static final int game_option_layout=0x7f030002;
        public static final int game_over_layout=0x7f030003;
        public static final int start_layout=0x7f030004;
    }
    public static final class raw {
        public static final int acceleratecar=0x7f040000;
        public static final int acceleratemoto=0x7f040001;
        public static final int acceleratetrunk=0x7f040002;
        public static final int crashout=0x7f040003;
        public static final int decelerate=0x7f040004;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int btn_cancel=0x7f06000c;
        public static final int btn_ok=0x7f06000b;
        public static final int inputname_hint=0x7f06000e;
        public static final int inputname_title=0x7f06000d;
        public static final int instruction_btn_text=0x7f060003;
        public static final int menu_sound_off=0x7f060012;
        public static final int menu_sound_on=0x7f060011;
        public static final int message_text=0x7f060007;
        public static final int more_btn_text=0x7f060005;
        public static final int options_btn_text=0x7f060004;
        public static final int scoreitem_name=0x7f060009;
        public static final int scoreitem_rank=0x7f060008;
        public static final int scoreitem_scorevalue=0x7f06000a;
        public static final int share_btn_text=0x7f060006;
        public static final int start_btn_text=0x7f060002;
        public static final int start_title_text=0x7f060001;
        public static final int title_game_score=0x7f060010;
        public static final int title_score_best=0x7f06000f;
    }
    public static final class style {
        public static final int ad_style=0x7f070001;
        public static final int common_text=0x7f070000;
    }
}
