package uz.moychi.pos;

public final class R {

    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_launcher_foreground = 0x7f070072;
    }

    public static final class color {
        private color() {
        }

        public static int ic_launcher_background = 0x7f050040;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 0x7f0c0000;
        public static int ic_launcher_round = 0x7f0c0001;
    }

    public static final class xml {
        private xml() {
        }

        public static int file_paths = 0x7f100000;
        public static int locales_config = 0x7f100001;
    }

    public static final class string {
        private string() {
        }

        public static int action_activate = 0x7f0d001b;
        public static int action_add = 0x7f0d001c;
        public static int action_add_category_cd = 0x7f0d001d;
        public static int action_add_employee_cd = 0x7f0d001e;
        public static int action_add_unit_cd = 0x7f0d001f;
        public static int action_back_cd = 0x7f0d0020;
        public static int action_cancel = 0x7f0d0021;
        public static int action_changing_status = 0x7f0d0022;
        public static int action_charge = 0x7f0d0023;
        public static int action_charging = 0x7f0d0024;
        public static int action_clear = 0x7f0d0025;
        public static int action_clear_search_cd = 0x7f0d0026;
        public static int action_close = 0x7f0d0027;
        public static int action_confirm = 0x7f0d0028;
        public static int action_confirm_sale = 0x7f0d0029;
        public static int action_confirming = 0x7f0d002a;
        public static int action_create_account = 0x7f0d002b;
        public static int action_create_receipt = 0x7f0d002c;
        public static int action_creating = 0x7f0d002d;
        public static int action_decrease_cd = 0x7f0d002e;
        public static int action_disable = 0x7f0d002f;
        public static int action_edit_category_cd = 0x7f0d0030;
        public static int action_edit_unit_cd = 0x7f0d0031;
        public static int action_find = 0x7f0d0032;
        public static int action_forgot_password = 0x7f0d0033;
        public static int action_have_account = 0x7f0d0034;
        public static int action_hold_back = 0x7f0d0035;
        public static int action_hold_to_void = 0x7f0d0036;
        public static int action_increase_cd = 0x7f0d0037;
        public static int action_language_cd = 0x7f0d0038;
        public static int action_login = 0x7f0d0039;
        public static int action_logout_cd = 0x7f0d003a;
        public static int action_manual_entry = 0x7f0d003b;
        public static int action_more_cd = 0x7f0d003c;
        public static int action_new_sale = 0x7f0d003d;
        public static int action_ok = 0x7f0d003e;
        public static int action_open_telegram = 0x7f0d003f;
        public static int action_remove_item_cd = 0x7f0d0040;
        public static int action_reset_password = 0x7f0d0041;
        public static int action_save = 0x7f0d0042;
        public static int action_scan_barcode_cd = 0x7f0d0043;
        public static int action_send_code = 0x7f0d0044;
        public static int action_share = 0x7f0d0045;
        public static int action_signup = 0x7f0d0046;
        public static int action_upgrade_plan = 0x7f0d0047;
        public static int action_void = 0x7f0d0048;
        public static int action_void_receipt = 0x7f0d0049;
        public static int action_void_sale = 0x7f0d004a;
        public static int action_voiding = 0x7f0d004b;

        public static int catalog_add_category_cd = 0x7f0d0055;
        public static int catalog_category_row_label = 0x7f0d0056;
        public static int catalog_conversion_label = 0x7f0d0057;
        public static int catalog_empty = 0x7f0d0058;
        public static int catalog_filter_empty = 0x7f0d0059;
        public static int catalog_labor_service = 0x7f0d005a;
        public static int catalog_price_unit = 0x7f0d005b;
        public static int catalog_product_price_line = 0x7f0d005c;
        public static int catalog_save_edit = 0x7f0d005d;
        public static int catalog_save_new = 0x7f0d005e;
        public static int catalog_scan_short = 0x7f0d005f;
        public static int catalog_search_placeholder = 0x7f0d0060;
        public static int catalog_section_additional = 0x7f0d0061;
        public static int catalog_section_main = 0x7f0d0062;
        public static int catalog_section_price = 0x7f0d0063;
        public static int catalog_section_units = 0x7f0d0064;
        public static int catalog_stock_line = 0x7f0d0065;
        public static int catalog_stock_line_low = 0x7f0d0066;
        public static int catalog_title_add = 0x7f0d0067;
        public static int catalog_title_browse = 0x7f0d0068;
        public static int catalog_title_edit = 0x7f0d0069;
        public static int categories_delete_action_with_count = 0x7f0d006a;
        public static int categories_edit_title = 0x7f0d006b;
        public static int categories_empty = 0x7f0d006c;
        public static int categories_header = 0x7f0d006d;
        public static int categories_product_count = 0x7f0d006e;
        public static int categories_title = 0x7f0d006f;
        public static int category_filter_all = 0x7f0d0070;
        public static int category_none = 0x7f0d0071;
        public static int checkout_action_pay = 0x7f0d0072;
        public static int checkout_cart_empty = 0x7f0d0073;
        public static int checkout_cart_item_count = 0x7f0d0074;
        public static int checkout_catalog_empty = 0x7f0d0075;
        public static int checkout_edit_qty_title = 0x7f0d0076;
        public static int checkout_empty_cart_hint = 0x7f0d0077;
        public static int checkout_line_price_unit = 0x7f0d0078;
        public static int checkout_payment_split_hint = 0x7f0d0079;
        public static int checkout_products_header = 0x7f0d007a;
        public static int checkout_receipt_number = 0x7f0d007b;
        public static int checkout_sale_complete = 0x7f0d007c;
        public static int checkout_search_empty = 0x7f0d007d;
        public static int checkout_search_hint = 0x7f0d007e;
        public static int checkout_split_toggle = 0x7f0d007f;
        public static int checkout_title_cart = 0x7f0d0080;
        public static int checkout_title_checkout = 0x7f0d0081;
        public static int checkout_title_payment = 0x7f0d0082;
        public static int checkout_title_receipt = 0x7f0d0083;
        public static int checkout_total = 0x7f0d0084;
        public static int checkout_total_to_charge = 0x7f0d0085;
        public static int checkout_view_cart = 0x7f0d0086;
        public static int checkout_void_later_hint = 0x7f0d0087;

        public static int connect_tg_step_1 = 0x7f0d009c;
        public static int connect_tg_step_2 = 0x7f0d009d;
        public static int connect_tg_step_3 = 0x7f0d009e;
        public static int connect_tg_subtitle = 0x7f0d009f;
        public static int connect_tg_title = 0x7f0d00a0;
        public static int currency_uzs = 0x7f0d00a1;
        public static int delete_account_action = 0x7f0d00a4;
        public static int delete_account_confirm = 0x7f0d00a5;
        public static int delete_account_confirm_password = 0x7f0d00a6;
        public static int delete_account_deleting = 0x7f0d00a7;
        public static int delete_account_password_required = 0x7f0d00a8;
        public static int delete_account_warning_employee = 0x7f0d00a9;
        public static int delete_account_warning_owner = 0x7f0d00aa;

        public static int error_catalog_missing_fields = 0x7f0d00ac;
        public static int error_checkout_invalid_amount = 0x7f0d00ad;
        public static int error_checkout_invalid_qty = 0x7f0d00ae;
        public static int error_generic = 0x7f0d00af;
        public static int error_login_missing_fields = 0x7f0d00b0;
        public static int error_msg_cannot_void_draft_receipt = 0x7f0d00b1;
        public static int error_msg_category_exists = 0x7f0d00b2;
        public static int error_msg_category_not_found = 0x7f0d00b3;
        public static int error_msg_click_not_configured = 0x7f0d00b4;
        public static int error_msg_idempotency_key_required = 0x7f0d00b5;
        public static int error_msg_insufficient_stock = 0x7f0d00b6;
        public static int error_msg_invalid_credentials = 0x7f0d00b7;
        public static int error_msg_invalid_or_expired_code = 0x7f0d00b8;
        public static int error_msg_invalid_request_data = 0x7f0d00b9;
        public static int error_msg_invalid_webhook_secret = 0x7f0d00ba;
        public static int error_msg_no_account_for_phone = 0x7f0d00bb;
        public static int error_msg_no_product_for_barcode = 0x7f0d00bc;
        public static int error_msg_payments_mismatch = 0x7f0d00bd;
        public static int error_msg_phone_already_registered = 0x7f0d00be;
        public static int error_msg_pricing_not_configured = 0x7f0d00bf;
        public static int error_msg_product_not_found = 0x7f0d00c0;
        public static int error_msg_products_not_found = 0x7f0d00c1;
        public static int error_msg_receipt_already_confirmed = 0x7f0d00c2;
        public static int error_msg_receipt_already_void = 0x7f0d00c3;
        public static int error_msg_receipt_not_found = 0x7f0d00c4;
        public static int error_msg_sale_already_void = 0x7f0d00c5;
        public static int error_msg_sale_not_found = 0x7f0d00c6;
        public static int error_msg_seat_limit = 0x7f0d00c7;
        public static int error_msg_sku_exists = 0x7f0d00c8;
        public static int error_msg_subscription_inactive = 0x7f0d00c9;
        public static int error_msg_telegram_not_configured = 0x7f0d00ca;
        public static int error_msg_telegram_not_linked = 0x7f0d00cb;
        public static int error_msg_telegram_rejected = 0x7f0d00cc;
        public static int error_msg_telegram_unreachable = 0x7f0d00cd;
        public static int error_msg_too_many_attempts = 0x7f0d00ce;
        public static int error_msg_trial_expired = 0x7f0d00cf;
        public static int error_msg_unit_exists = 0x7f0d00d0;
        public static int error_msg_unit_not_found = 0x7f0d00d1;
        public static int error_msg_user_inactive = 0x7f0d00d2;
        public static int error_msg_void_oversell = 0x7f0d00d3;
        public static int error_network = 0x7f0d00d4;
        public static int error_reset_invalid_fields = 0x7f0d00d5;
        public static int error_signup_invalid_fields = 0x7f0d00d6;
        public static int error_stock_invalid_lines = 0x7f0d00d7;
        public static int error_stock_missing_lines = 0x7f0d00d8;
        public static int error_team_invalid_invite = 0x7f0d00d9;
        public static int forgot_subtitle = 0x7f0d00da;
        public static int forgot_title = 0x7f0d00db;
        public static int format_money_uzs = 0x7f0d00dc;
        public static int label_barcode = 0x7f0d00df;
        public static int label_barcode_optional = 0x7f0d00e0;
        public static int label_category_name = 0x7f0d00e1;
        public static int label_category_optional = 0x7f0d00e2;
        public static int label_low_stock_threshold_optional = 0x7f0d00e3;
        public static int label_name = 0x7f0d00e4;
        public static int label_new_password = 0x7f0d00e5;
        public static int label_otp = 0x7f0d00e6;
        public static int label_password = 0x7f0d00e7;
        public static int label_phone = 0x7f0d00e8;
        public static int label_price = 0x7f0d00e9;
        public static int label_purchase_unit = 0x7f0d00ea;
        public static int label_purchase_unit_short = 0x7f0d00eb;
        public static int label_role = 0x7f0d00ec;
        public static int label_sku = 0x7f0d00ed;
        public static int label_stock_unit = 0x7f0d00ee;
        public static int label_stock_unit_short = 0x7f0d00ef;
        public static int label_store_name = 0x7f0d00f0;
        public static int label_supplier_optional = 0x7f0d00f1;
        public static int label_tax_rate_optional = 0x7f0d00f2;
        public static int label_unit_name = 0x7f0d00f3;
        public static int label_units_per_purchase = 0x7f0d00f4;
        public static int lang_english = 0x7f0d00f5;
        public static int lang_picker_title = 0x7f0d00f6;
        public static int lang_russian = 0x7f0d00f7;
        public static int lang_uzbek = 0x7f0d00f8;
        public static int login_subtitle = 0x7f0d00f9;

        public static int nav_catalog = 0x7f0d0133;
        public static int nav_categories = 0x7f0d0134;
        public static int nav_connect_telegram = 0x7f0d0135;
        public static int nav_reports = 0x7f0d0136;
        public static int nav_sales = 0x7f0d0137;
        public static int nav_stock = 0x7f0d0138;
        public static int nav_team = 0x7f0d0139;
        public static int nav_units = 0x7f0d013a;
        public static int payment_card = 0x7f0d013d;
        public static int payment_cash = 0x7f0d013e;
        public static int paywall_action_contact_support = 0x7f0d013f;
        public static int paywall_action_pay = 0x7f0d0140;
        public static int paywall_employee_note = 0x7f0d0141;
        public static int paywall_plan_features = 0x7f0d0142;
        public static int paywall_plan_name = 0x7f0d0143;
        public static int paywall_plan_price_per_month = 0x7f0d0144;
        public static int paywall_reassurance = 0x7f0d0145;
        public static int paywall_renew_link = 0x7f0d0146;
        public static int paywall_title = 0x7f0d0147;
        public static int paywall_trial_expired_banner = 0x7f0d0148;
        public static int app_name = 0x7f0d004d;
        public static int receipt_pdf_thanks = 0x7f0d014b;
        public static int receipt_share_failed = 0x7f0d014c;
        public static int receipt_status_confirmed = 0x7f0d014d;
        public static int receipt_status_draft = 0x7f0d014e;
        public static int receipt_status_void = 0x7f0d014f;
        public static int reports_chart_title = 0x7f0d0150;
        public static int reports_custom_confirm = 0x7f0d0151;
        public static int reports_custom_sheet_title = 0x7f0d0152;
        public static int reports_day_fri = 0x7f0d0153;
        public static int reports_day_mon = 0x7f0d0154;
        public static int reports_day_sat = 0x7f0d0155;
        public static int reports_day_sun = 0x7f0d0156;
        public static int reports_day_thu = 0x7f0d0157;
        public static int reports_day_tue = 0x7f0d0158;
        public static int reports_day_wed = 0x7f0d0159;
        public static int reports_hero_profit_label = 0x7f0d015a;
        public static int reports_no_sales = 0x7f0d015b;
        public static int reports_period_custom = 0x7f0d015c;
        public static int reports_period_month = 0x7f0d015d;
        public static int reports_period_today = 0x7f0d015e;
        public static int reports_period_week = 0x7f0d015f;
        public static int reports_preset_last_30_days = 0x7f0d0160;
        public static int reports_preset_last_7_days = 0x7f0d0161;
        public static int reports_preset_last_month = 0x7f0d0162;
        public static int reports_range_custom_cd = 0x7f0d0163;
        public static int reports_range_this_month = 0x7f0d0164;
        public static int reports_range_this_week = 0x7f0d0165;
        public static int reports_range_today = 0x7f0d0166;
        public static int reports_stat_cost = 0x7f0d0167;
        public static int reports_stat_revenue = 0x7f0d0168;
        public static int reports_stat_sales = 0x7f0d0169;
        public static int reports_title = 0x7f0d016a;
        public static int reports_top_product_sold = 0x7f0d016b;
        public static int reports_top_products = 0x7f0d016c;
        public static int reset_subtitle = 0x7f0d016d;
        public static int reset_title = 0x7f0d016e;
        public static int role_employee = 0x7f0d016f;
        public static int role_owner = 0x7f0d0170;
        public static int sale_status_paid = 0x7f0d0171;
        public static int sale_status_void = 0x7f0d0172;
        public static int sales_empty = 0x7f0d0173;
        public static int sales_empty_filtered = 0x7f0d0174;
        public static int sales_line_qty_price = 0x7f0d0175;
        public static int sales_receipt_meta_no_seller = 0x7f0d0176;
        public static int sales_receipt_meta_with_seller = 0x7f0d0177;
        public static int sales_receipt_number = 0x7f0d0178;
        public static int sales_receipt_title = 0x7f0d0179;
        public static int sales_row_meta = 0x7f0d017a;
        public static int sales_summary_count_total = 0x7f0d017b;
        public static int sales_title = 0x7f0d017c;
        public static int sales_total_line = 0x7f0d017d;
        public static int sales_void_hint = 0x7f0d017e;
        public static int sales_void_hold_message = 0x7f0d017f;
        public static int sales_void_hold_title = 0x7f0d0180;
        public static int scan_close_cd = 0x7f0d0181;
        public static int scan_hint = 0x7f0d0182;
        public static int scan_manual_entry_title = 0x7f0d0183;
        public static int scan_permission_required = 0x7f0d0184;
        public static int scan_torch_cd = 0x7f0d0185;

        public static int sell_subtitle = 0x7f0d0188;
        public static int sell_title = 0x7f0d0189;
        public static int signup_subtitle = 0x7f0d018a;
        public static int signup_title = 0x7f0d018b;

        public static int stock_cost_box_label = 0x7f0d0190;
        public static int stock_cost_line = 0x7f0d0191;
        public static int stock_empty = 0x7f0d0192;
        public static int stock_line_added = 0x7f0d0193;
        public static int stock_line_purchase_unit = 0x7f0d0194;
        public static int stock_lines_count = 0x7f0d0195;
        public static int stock_lines_header = 0x7f0d0196;
        public static int stock_low_stock_warning = 0x7f0d0197;
        public static int stock_new_receipt_cd = 0x7f0d0198;
        public static int stock_no_lines = 0x7f0d0199;
        public static int stock_no_supplier = 0x7f0d019a;
        public static int stock_on_hand_header = 0x7f0d019b;
        public static int stock_product_sku_unit = 0x7f0d019c;
        public static int stock_products_empty = 0x7f0d019d;
        public static int stock_receipt_detail_title = 0x7f0d019e;
        public static int stock_receipt_line_detail = 0x7f0d019f;
        public static int stock_receipt_lines_status = 0x7f0d01a0;
        public static int stock_receipt_received_at = 0x7f0d01a1;
        public static int stock_receipt_received_by = 0x7f0d01a2;
        public static int stock_receipt_received_by_unknown = 0x7f0d01a3;
        public static int stock_receipts_empty = 0x7f0d01a4;
        public static int stock_receipts_header = 0x7f0d01a5;
        public static int stock_title = 0x7f0d01a6;
        public static int stock_title_new_receipt = 0x7f0d01a7;
        public static int stock_void_confirm_message = 0x7f0d01a8;
        public static int stock_void_confirm_title = 0x7f0d01a9;
        public static int sub_status_active = 0x7f0d01aa;
        public static int sub_status_canceled = 0x7f0d01ab;
        public static int sub_status_past_due = 0x7f0d01ac;
        public static int sub_status_trialing = 0x7f0d01ad;
        public static int team_employees_header = 0x7f0d01b0;
        public static int team_invite_helper = 0x7f0d01b1;
        public static int team_no_employees = 0x7f0d01b2;
        public static int team_plan_line = 0x7f0d01b3;
        public static int team_plan_line_with_expiry = 0x7f0d01b4;
        public static int team_seat_limit_message = 0x7f0d01b5;
        public static int team_seat_limit_title = 0x7f0d01b6;
        public static int team_seats_line = 0x7f0d01b7;
        public static int team_title = 0x7f0d01b8;
        public static int units_delete_action_with_count = 0x7f0d01bc;
        public static int units_edit_title = 0x7f0d01bd;
        public static int units_empty = 0x7f0d01be;
        public static int units_header = 0x7f0d01bf;
        public static int units_product_count = 0x7f0d01c0;
        public static int units_title = 0x7f0d01c1;
        public static int user_status_active = 0x7f0d01c2;
        public static int user_status_disabled = 0x7f0d01c3;
    }

    public static final class style {
        private style() {
        }

        public static int Theme_MoychiPOS = 0x7f0e010f;
    }
}
