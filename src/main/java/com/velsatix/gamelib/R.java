package com.velsatix.gamelib;

public final class R {

    private R() {
    }

    public static final class color {
        public static int black = 2131034145;
        public static int purple_200 = 2131034839;
        public static int purple_500 = 2131034840;
        public static int purple_700 = 2131034841;
        public static int teal_200 = 2131034854;
        public static int teal_700 = 2131034855;
        public static int white = 2131034858;

        private color() {
        }
    }

    public static final class drawable {
        public static int ban = 2131165305;
        public static int color = 2131165314;
        public static int decide_scene_back = 2131165315;
        public static int dummy = 2131165321;
        public static int get_kumo = 2131165322;
        public static int get_nin = 2131165323;
        public static int get_text = 2131165324;
        public static int ic_launcher_background = 2131165329;
        public static int ic_launcher_foreground = 2131165330;
        public static int image1_1 = 2131165339;
        public static int image1_2 = 2131165340;
        public static int image1_3 = 2131165341;
        public static int image2_1 = 2131165342;
        public static int image2_2 = 2131165343;
        public static int image2_3 = 2131165344;
        public static int image3_1 = 2131165345;
        public static int image3_2 = 2131165346;
        public static int image3_3 = 2131165347;
        public static int image4_1 = 2131165348;
        public static int image4_2 = 2131165349;
        public static int image4_3 = 2131165350;
        public static int image5_1 = 2131165351;
        public static int image5_2 = 2131165352;
        public static int image5_3 = 2131165353;
        public static int image6_1 = 2131165354;
        public static int image6_2 = 2131165355;
        public static int image6_3 = 2131165356;
        public static int image7_1 = 2131165357;
        public static int image7_2 = 2131165358;
        public static int image7_3 = 2131165359;
        public static int main_scene_back = 2131165371;
        public static int main_select = 2131165372;
        public static int maki = 2131165373;
        public static int number = 2131165434;
        public static int remain = 2131165435;
        public static int return_button = 2131165436;
        public static int run_nin = 2131165437;
        public static int syu = 2131165438;
        public static int title_scene_back = 2131165440;
        public static int waku = 2131165443;
        public static int winner = 2131165444;
        public static int winner2 = 2131165445;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int back = 2131689472;
        public static int damage1 = 2131689473;
        public static int damage2 = 2131689474;
        public static int damage3 = 2131689475;
        public static int damage4 = 2131689476;
        public static int decide = 2131689477;
        public static int main_ban = 2131689478;
        public static int main_bgm = 2131689479;
        public static int main_kumo2 = 2131689480;
        public static int main_open = 2131689481;
        public static int main_open1 = 2131689482;
        public static int main_open2 = 2131689483;
        public static int main_open3 = 2131689484;
        public static int main_open4 = 2131689485;
        public static int main_open5 = 2131689486;
        public static int main_open6 = 2131689487;
        public static int main_open7 = 2131689488;
        public static int main_syu = 2131689489;
        public static int power2 = 2131689490;
        public static int result_end = 2131689491;
        public static int viose5 = 2131689492;
        public static int voise1 = 2131689493;
        public static int voise2 = 2131689494;
        public static int voise3 = 2131689495;
        public static int voise4 = 2131689496;
        public static int voise6 = 2131689497;
        public static int voise7 = 2131689498;
        public static int wahuu = 2131689499;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131755036;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_NinjaCatcher = 2131821160;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;

        private xml() {
        }
    }
}
