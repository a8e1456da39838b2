/*
 * Defines a fixed set of public string constants. Each one is set to exactly its own field name,
 * so the text of every key matches the identifier used in code. The section comments only group
 * them: the class holds no behaviour or mutable state.
 */
package com.valroto.olympics.utils;

/**
 * Every field is static and final, so no instance is ever needed and each key is read straight off
 * the class name.
 */
public class BundleVariants {

	//actity
	public static final String master_localFormation = "master_localFormation";
	/**
	 * Since each value equals its own field name and the names are distinct, all keys here are
	 * distinct. A new key that copied an existing string would be indistinguishable from that key.
	 */
	public static final String master_epg_channel = "master_epg_channel";
	public static final String master_epg_date = "master_epg_date";

	//dinamics
	public static final String master_init_url = "master_init_url";
	public static final String master_block_title_in_actionbar = "master_block_title_in_actionbar";
	public static final String master_arg_title = "master_arg_title";
	public static final String master_arg_comingsoon_counter_type = "master_arg_comingsoon_counter_type";

	//lists
	public static final String master_results_list = "master_results_list";
	public static final String master_competitions_list = "master_competitions_list";
	public static final String master_competitions_query = "master_competitions_query";
	public static final String master_memory_list = "master_memory_list";

	public static final String master_current_date = "master_current_date";

	//variants
	public static final String master_current_category_sport = "master_current_category_sport";
	/**
	 * These keys share the master_current_category_sport prefix with the key above but are
	 * separate strings, so each one names a different value.
	 */
	public static final String master_current_category_sport_id = "master_current_category_sport_id"; 
	public static final String master_current_category_sport_title = "master_current_category_sport_title";
	public static final String master_current_category_sport_tag = "master_current_category_sport_tag";
	public static final String master_current_competition = "master_current_competition";
	public static final String master_current_tab_position = "master_current_tab_position";
	public static final String master_channel_id = "master_channel_id";
	public static final String master_channel_name = "master_channel_name";
	public static final String master_sport_id = "master_sport_id";
	public static final String master_sport_tag_name = "master_sport_tag_name";

	public static final String master_current_team = "master_current_team";
	public static final String master_team_id = "master_team_id";

	public static final String master_current_news_type = "master_current_news_type";
	public static final String master_current_cams_type = "master_current_cams_type";
	public static final String master_current_webview_type = "master_current_webview_type";

	/**
	 * This key is not an alias of master_current_competition or master_competitions_list. Its
	 * string differs from theirs.
	 */
	public static final String master_competition_id = "master_competition_id";

	public static final String master_play_to_play_type = "master_play_to_play_type";
	public static final String master_result_type = "master_result_type";

	public static final String master_killapp_page = "master_killapp_page";

	public static final String master_super_sport_id = "master_super_sport_id";
	public static final String master_super_sport_title = "master_super_sport_title";
	public static final String master_super_sport_stats_id = "master_super_sport_stats_id";

	/**
	 * This string keeps the field's exact spelling, including the name_us_to_dfp suffix. Renaming
	 * the field without changing the string would break the name-equals-value rule the other
	 * constants follow.
	 */
	public static final String master_super_sport_name_us_to_dfp = "master_super_sport_name_us_to_dfp";
}
