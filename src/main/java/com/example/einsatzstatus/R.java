package com.example.einsatzstatus;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black = 0x7f050021;
        public static int purple_200 = 0x7f0502d7;
        public static int purple_500 = 0x7f0502d8;
        public static int purple_700 = 0x7f0502d9;
        public static int red = 0x7f0502da;
        public static int teal_200 = 0x7f0502e7;
        public static int teal_700 = 0x7f0502e8;
        public static int white = 0x7f0502eb;

        private color() {
        }
    }

    public static final class drawable {
        public static int button_601 = 0x7f070082;
        public static int button_602 = 0x7f070083;
        public static int button_603 = 0x7f070084;
        public static int button_604 = 0x7f070085;
        public static int button_605 = 0x7f070086;
        public static int button_606 = 0x7f070087;
        public static int button_607 = 0x7f070088;
        public static int button_999 = 0x7f070089;
        public static int ic_launcher_background = 0x7f070093;
        public static int ic_launcher_foreground = 0x7f070094;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn601 = 0x7f080062;
        public static int btn602 = 0x7f080063;
        public static int btn603 = 0x7f080064;
        public static int btn604 = 0x7f080065;
        public static int btn605 = 0x7f080066;
        public static int btn606 = 0x7f080067;
        public static int btn607 = 0x7f080068;
        public static int btn999 = 0x7f080069;
        public static int btnSave = 0x7f08006a;
        public static int etApiKey = 0x7f0800bb;
        public static int etFolder = 0x7f0800bc;
        public static int etServerUrl = 0x7f0800bd;
        public static int layoutRoot = 0x7f0800f2;
        public static int menu_settings = 0x7f080115;
        public static int tvTitle = 0x7f0801e4;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 0x7f0b001c;
        public static int activity_settings = 0x7f0b001d;

        private layout() {
        }
    }

    public static final class menu {
        public static int main_menu = 0x7f0d0000;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0e0000;
        public static int ic_launcher_foreground = 0x7f0e0001;
        public static int ic_launcher_round = 0x7f0e0002;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 0x7f10001c;
        public static int btn601 = 0x7f100024;
        public static int btn602 = 0x7f100025;
        public static int btn603 = 0x7f100026;
        public static int btn604 = 0x7f100027;
        public static int btn605 = 0x7f100028;
        public static int btn606 = 0x7f100029;
        public static int btn607 = 0x7f10002a;
        public static int btn999 = 0x7f10002b;
        public static int einsatzstatus_app = 0x7f100030;

        private string() {
        }
    }

    public static final class style {
        public static int BaseButtonStyle = 0x7f110119;
        public static int NoTintButton = 0x7f110131;
        public static int Theme_Einsatzstatus = 0x7f110220;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 0x7f130000;
        public static int data_extraction_rules = 0x7f130001;

        private xml() {
        }
    }
}
