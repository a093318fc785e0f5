/*
 * Holds per-language layout tweaks for text labels: a Vector2 position and an integer size, each
 * keyed by a string label id. init fills one pair of maps with language overrides and another pair
 * with defaults. getCoords and getSize check the override map first and fall back to the default
 * map for that key. init must run before any lookup, because all four static maps start out null.
 * The instance methods wrap the game object to read bundle strings and to test its current
 * language against a fixed list.
 */
package com.telvalor.skuskaC.enums;

import com.badlogic.gdx.math.Vector2;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.domain.MyLabel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextCoords
{
	/**
	 * Language position overrides. Every init call replaces this with a fresh map, so overrides
	 * from a previous language do not carry over.
	 */
	public static Map<String, Vector2> coords_ = null;
	/**
	 * Fallback positions, filled only by init_default. getCoords returns null for a key that
	 * appears in neither this map nor coords_.
	 */
	public static Map<String, Vector2> coordsDefault_ = null;

	/**
	 * Language size overrides. Like coords_, it is recreated on every init call.
	 */
	public static Map<String, Integer> size_ = null;
	/**
	 * Fallback sizes. getSize unboxes the looked-up Integer, so a key missing from both size maps
	 * throws NullPointerException rather than returning a value.
	 */
	public static Map<String, Integer> sizeDefault_ = null;

	/**
	 * Used only by the instance methods getString and noAdsAlertSupported. The static lookups and
	 * init never touch it.
	 */
	public GdxTapDrag game_;
	
	/**
	 * An instance is needed only for bundle strings and the language check. Layout lookups work
	 * through the static methods without one.
	 */
	public TextCoords(GdxTapDrag game_)
	{
		this.game_ = game_;
	}
	
	// language-specific value if present, otherwise the default one
	public static final Vector2 getCoords (String desc)
	{
		// The override wins per key, not per map. With ru loaded, getCoords("paused") gives
		// (525,330) from coords_, while getCoords("again") is absent there and gives (494,1280)
		// from the defaults. Throws NullPointerException if init has not run yet.
		return ( (coords_.containsKey(desc)) ? coords_ : coordsDefault_).get(desc);
	}
	
	public static final int getSize(String desc)
	{
		// Uses the same per-key fallback as getCoords. After init("ru"), getSize("perfect") is 90
		// from size_, and getSize("again") falls through to the default 100.
		return ( (size_.containsKey(desc)) ? size_ : sizeDefault_).get(desc);
	}
	
	/**
	 * Recreates all four maps, fills the overrides for lang, then fills the defaults. The two sets
	 * live in separate maps, so running init_default last never overwrites a language value. A
	 * code with no branch, such as en, leaves the override maps empty, and every lookup then uses
	 * the defaults. lang must not be null, because equals is called on it.
	 */
	public static void init(String lang)
	{
		coords_ = new HashMap<String, Vector2>();
		coordsDefault_ = new HashMap<String, Vector2>();
		size_ = new HashMap<String, Integer>();
		sizeDefault_ = new HashMap<String, Integer>();
		if (lang.equals("sk"))
		{
			init_sk();
		}
		else if (lang.equals("cs"))
		{
			init_cs();
		}
		else if (lang.equals("ru"))
		{
			init_ru();
		}
		else if (lang.equals("sr"))
		{
			init_sr();
		}
		else if (lang.equals("mk"))
		{
			init_mk();
		}
		else if (lang.equals("uk"))
		{
			init_uk();
		}
		else if (lang.equals("el"))
		{
			init_el();
		}
		else if (lang.equals("de"))
		{
			init_de();
		}
		else if (lang.equals("it"))
		{
			init_it();
		}
		else if (lang.equals("pl"))
		{
			init_pl();
		}
		else if (lang.equals("no"))
		{
			init_no();
		}
		else if (lang.equals("hr"))
		{
			init_hr();
		}
		else if (lang.equals("da"))
		{
			init_da();
		}
		else if (lang.equals("da"))
		{
			init_da();
		}
		else if (lang.equals("nl"))
		{
			init_nl();
		}
		else if (lang.equals("bs"))
		{
			init_bs();
		}
		else if (lang.equals("fi"))
		{
			init_fi();
		}
		else if (lang.equals("hu"))
		{
			init_hu();
		}
		else if (lang.equals("lt"))
		{
			init_lt();
		}
		else if (lang.equals("pt"))
		{
			init_pt();
		}
		else if (lang.equals("ro"))
		{
			init_ro();
		}
		else if (lang.equals("sv"))
		{
			init_sv();
		}
		else if (lang.equals("es"))
		{
			init_es();
		}
		else if (lang.equals("fr"))
		{
			init_fr();
		}
		else if (lang.equals("sl"))
		{
			init_sl();
		}
		else if (lang.equals("tr"))
		{
			init_tr();
		}
		else if (lang.equals("in"))
		{
			// The code in selects init_yd.
			init_yd();
		}
		// defaults are always filled, used for anything a language does not override
		init_default();
	}
	
	/**
	 * Changes positions only. name moves from the default (498,375) to (527,375) but keeps the
	 * default size 48.
	 */
	public static void init_cs()
	{
		coords_.put("checked_invisible_mode", new Vector2(121, 589));
		coords_.put("checked_random_positions", new Vector2(171, 849));
		coords_.put("name", new Vector2(527, 375));
	}

	public static void init_sk()
	{
		// These checkbox positions are the same ones init_sk and init_de use.
		coords_.put("checked_invisible_mode", new Vector2(121, 589));
		coords_.put("checked_random_positions", new Vector2(171, 849));
		// opponents_turn shrinks from the default 105 to 95. Its position stays at the default
		// (720,973).
		size_.put("opponents_turn", 95);
	}

	/**
	 * Mostly shrinks the large result labels. For example, perfect goes from 150 to 90 and winner
	 * from 150 to 100.
	 */
	public static void init_ru()
	{
		size_.put("perfect", 90);
		size_.put("awesome", 90);
		size_.put("wake_up", 100);
		size_.put("winner", 100);
		size_.put("defeated", 90);

		coords_.put("paused", new Vector2(525, 330));
		size_.put("wait", 110);

		coords_.put("checked_invisible_mode", new Vector2(136, 559));
		coords_.put("checked_random_positions", new Vector2(141, 819));
	}

	public static void init_sr()
	{
		size_.put("perfect", 130);
		size_.put("awesome", 90);
		size_.put("wake_up", 105);
		size_.put("winner", 110);
		size_.put("defeated", 110);

		size_.put("paused", 80);
		size_.put("created_by", 40);

		coords_.put("paused", new Vector2(655, 335));
		// This lowers the y of defeated from the default 1275 to 1270. The same override appears
		// in init_mk, init_uk and init_el.
		coords_.put("defeated", new Vector2(720, 1270));

		coords_.put("checked_invisible_mode", new Vector2(136, 559));
		coords_.put("checked_random_positions", new Vector2(141, 819));
	}

	public static void init_mk()
	{
		size_.put("perfect", 120);
		size_.put("awesome", 85);
		size_.put("wake_up", 87);
	
		size_.put("winner", 110);
		size_.put("defeated", 110);
		
		size_.put("paused", 80);
		size_.put("again", 80);
		size_.put("back", 80);

		coords_.put("paused", new Vector2(655, 335));
		coords_.put("defeated", new Vector2(720, 1270));

		// Only the random-positions checkbox moves here. The invisible-mode checkbox keeps the
		// default (161,559).
		coords_.put("checked_random_positions", new Vector2(171, 819));
	}

	public static void init_uk()
	{
		size_.put("perfect", 135);
		size_.put("awesome", 76);
		size_.put("winner", 100);
		size_.put("wake_up", 100);
		size_.put("defeated", 90);

		// The text drops from the default 27 to 25. Its position stays at the default (0,1030).
		size_.put("we_are_happy", 25);
		size_.put("wait", 115);

		coords_.put("paused", new Vector2(525, 340));
		coords_.put("defeated", new Vector2(720, 1270));

		coords_.put("checked_random_positions", new Vector2(141, 819));
		coords_.put("checked_invisible_mode", new Vector2(141, 559));
	}

	/**
	 * Sets no checked_* entries, so both checkbox markers use the defaults (161,559) and
	 * (161,819).
	 */
	public static void init_el()
	{
		size_.put("awesome", 103);
		size_.put("perfect", 165);

		size_.put("you_can_do_it", 140);
		
		size_.put("wake_up", 130);
		size_.put("winner", 130);
		size_.put("defeated", 130);
		
		size_.put("invisible_mode", 90);
		size_.put("random_positions", 90);

		coords_.put("name", new Vector2(510, 365));
		coords_.put("paused", new Vector2(625, 340));
		coords_.put("defeated", new Vector2(720, 1270));
	}

	public static void init_de()
	{
		size_.put("defeated", 100);
		size_.put("awesome", 100);
		size_.put("wake_up", 100);

		// Several languages (de, hr, nl, fi, hu) share (635,355) for paused, each paired with its
		// own smaller size.
		coords_.put("paused", new Vector2(635, 355));
		size_.put("paused", 80);

		coords_.put("checked_invisible_mode", new Vector2(121, 589));
		coords_.put("checked_random_positions", new Vector2(171, 849));
	}

	public static void init_it()
	{
		size_.put("winner", 130);
		size_.put("perfect", 100);
		size_.put("awesome", 100);
		size_.put("wake_up", 100);

		size_.put("again", 60);
		size_.put("back", 60);

		coords_.put("checked_invisible_mode", new Vector2(171, 559));
		coords_.put("checked_random_positions", new Vector2(171, 819));
	}

	public static void init_pl()
	{
		size_.put("winner", 100);
		size_.put("awesome", 100);
		size_.put("perfect", 100);

		size_.put("invisible_mode", 60);
		size_.put("random_positions", 60);

		// The invisible-mode marker shifts right from the default x of 161 to 261, while y stays
		// at 559. The two option labels above shrink from 70 to 60.
		coords_.put("checked_invisible_mode", new Vector2(261, 559));
		coords_.put("checked_random_positions", new Vector2(221, 819));
	}

	public static void init_no()
	{
		size_.put("awesome", 100);

		coords_.put("checked_invisible_mode", new Vector2(201, 559));
		coords_.put("checked_random_positions", new Vector2(151, 819));
		size_.put("opponents_turn", 100);
	}

	public static void init_hr()
	{
		size_.put("winner", 100);
		size_.put("perfect", 100);
		size_.put("wake_up", 100);
		
		coords_.put("paused", new Vector2(635, 355));
		size_.put("paused", 80);
		
		coords_.put("checked_invisible_mode", new Vector2(171, 559));
		coords_.put("checked_random_positions", new Vector2(185, 819));
	}

	/**
	 * Changes positions only. Every size for this language comes from the defaults.
	 */
	public static void init_da()
	{
		coords_.put("checked_invisible_mode", new Vector2(181, 559));
		coords_.put("checked_random_positions", new Vector2(156, 819));
	}

	public static void init_nl()
	{
		size_.put("awesome", 100);
		
		coords_.put("paused", new Vector2(635, 355));
		size_.put("paused", 70);
		
		size_.put("invisible_mode", 60);
		size_.put("random_positions", 60);
		
		// Both campaign names drop from 70 to 50. Their positions keep the defaults (563,260) and
		// (555,260).
		size_.put("campaign_name_2", 50);
		size_.put("campaign_name_1", 50);
		
		coords_.put("checked_invisible_mode", new Vector2(161, 559));
		coords_.put("checked_random_positions", new Vector2(141, 819));
	}

	public static void init_bs()
	{
		size_.put("winner", 120);
		size_.put("perfect", 130);
		size_.put("wake_up", 100);
		
		coords_.put("paused", new Vector2(655, 355));
		size_.put("paused", 80);
		
		coords_.put("checked_invisible_mode", new Vector2(176, 559));
		coords_.put("checked_random_positions", new Vector2(194, 819));
	}

	public static void init_fi()
	{
		size_.put("defeated", 100);
		size_.put("perfect", 100);
		coords_.put("paused", new Vector2(635, 355));
		size_.put("paused", 60);
		size_.put("again", 80);
		size_.put("back", 80);
		size_.put("campaign_name_2", 50);

		coords_.put("checked_invisible_mode", new Vector2(141, 559));
		coords_.put("checked_random_positions", new Vector2(121, 819));
	}

	public static void init_hu()
	{
		size_.put("perfect", 110);

		coords_.put("paused", new Vector2(635, 355));
		size_.put("paused", 70);

		size_.put("invisible_mode", 55);
		size_.put("random_positions", 55);

		coords_.put("checked_invisible_mode", new Vector2(181, 559));
		coords_.put("checked_random_positions", new Vector2(151, 819));
	}

	public static void init_lt()
	{
		size_.put("defeated", 90);
		size_.put("winner", 100);
		size_.put("wake_up", 130);

		// name is both moved and shrunk here, from size 48 to 40. init_es uses the same pair.
		coords_.put("name", new Vector2(538, 375));
		size_.put("name", 40);
		
		size_.put("again", 80);
		size_.put("back", 80);

		coords_.put("checked_invisible_mode", new Vector2(111, 559));
		coords_.put("checked_random_positions", new Vector2(121, 819));
		size_.put("opponents_turn", 100);
	}

	public static void init_pt()
	{
		size_.put("defeated", 110);
		size_.put("winner", 130);
		size_.put("perfect", 140);
		size_.put("awesome", 100);
		size_.put("wake_up", 120);
		// Only the size changes, from the default 40 to 35. The position stays at (0,530).
		size_.put("head_of_development", 35);

		coords_.put("checked_invisible_mode", new Vector2(251, 559));
		coords_.put("checked_random_positions", new Vector2(181, 819));
	}

	public static void init_ro()
	{
		size_.put("winner", 100);
		size_.put("wake_up", 100);

		coords_.put("checked_invisible_mode", new Vector2(251, 559));
		coords_.put("checked_random_positions", new Vector2(211, 819));

		size_.put("opponents_turn", 100);
	}

	public static void init_sv()
	{
		size_.put("invisible_mode", 60);
		size_.put("random_positions", 60);

		coords_.put("checked_invisible_mode", new Vector2(206, 559));
		coords_.put("checked_random_positions", new Vector2(136, 819));
		size_.put("opponents_turn", 95);
	}

	public static void init_es()
	{
		size_.put("perfect", 120);
		size_.put("awesome", 80);
		size_.put("wake_up", 100);

		coords_.put("name", new Vector2(538, 375));
		size_.put("name", 40);

		coords_.put("checked_invisible_mode", new Vector2(241, 559));
		coords_.put("checked_random_positions", new Vector2(181, 819));
	}

	public static void init_fr()
	{
		size_.put("awesome", 70);
		size_.put("wake_up", 130);
		
		size_.put("you_can_do_it", 100);

		size_.put("again", 60);
		size_.put("back", 60);
		
		coords_.put("checked_invisible_mode", new Vector2(246, 559));
		coords_.put("checked_random_positions", new Vector2(181, 819));
	}

	public static void init_sl()
	{
		size_.put("defeated", 100);
		size_.put("winner", 100);
		size_.put("wake_up", 100);
		
		size_.put("again", 80);
		size_.put("back", 80);

		coords_.put("checked_invisible_mode", new Vector2(201, 559));
		coords_.put("checked_random_positions", new Vector2(161, 819));

		size_.put("opponents_turn", 100);
		size_.put("wait", 110);
		
		size_.put("campaign_name_1", 60);
	}

	public static void init_tr()
	{
		size_.put("perfect", 100);
		size_.put("wake_up", 100);
		size_.put("created_by", 40);

		coords_.put("paused", new Vector2(655, 355));
		size_.put("paused", 70);
		
		coords_.put("checked_invisible_mode", new Vector2(166, 559));
		coords_.put("checked_random_positions", new Vector2(206, 819));

		size_.put("wait", 115);
	}

	public static void init_yd()
	{
		// name shifts from the default x of 498 to 518, while y stays at 375.
		coords_.put("name", new Vector2(518, 375));
		
		coords_.put("checked_invisible_mode", new Vector2(151, 559));
		coords_.put("checked_random_positions", new Vector2(236, 819));

		size_.put("perfect", 100);
		size_.put("awesome", 100);
		size_.put("wake_up", 100);

		size_.put("winner", 120);
	}

	/**
	 * Writes only the two default maps, so it cannot clobber language values regardless of call
	 * order. Its keys are the full set that resolves for every language. A key that only a
	 * language method adds resolves only while that language is loaded.
	 */
	public static void init_default()
	{
		coordsDefault_.put("checked_invisible_mode", new Vector2(161, 559));
		coordsDefault_.put("checked_random_positions", new Vector2(161, 819));

		// again, level and back share one position. Their sizes, all 100, are also shared below.
		coordsDefault_.put("again", new Vector2(494, 1280));
		coordsDefault_.put("level", new Vector2(494, 1280));
		coordsDefault_.put("back", new Vector2(494, 1280));

		coordsDefault_.put("winner", new Vector2(720, 1276));
		coordsDefault_.put("defeated", new Vector2(720, 1275));
		
		coordsDefault_.put("you_are", new Vector2(720, 925));
		coordsDefault_.put("name", new Vector2(498, 375));
		
		coordsDefault_.put("invisible_mode", new Vector2(720, 722));
		coordsDefault_.put("random_positions", new Vector2(720, 980));
		
		coordsDefault_.put("campaign", new Vector2(720, 615));
		coordsDefault_.put("campaign_name_1", new Vector2(563, 260));
		coordsDefault_.put("campaign_name_2", new Vector2(555, 260));
		
		coordsDefault_.put("single_game", new Vector2(720, 925));
		
		coordsDefault_.put("perfect", new Vector2(720, 841));
		coordsDefault_.put("awesome", new Vector2(720, 903));
		coordsDefault_.put("wake_up", new Vector2(720, 969));
		coordsDefault_.put("you_can_do_it", new Vector2(720, 973));
		
		coordsDefault_.put("wait", new Vector2(720, 973));
		coordsDefault_.put("opponents_turn", new Vector2(720, 973));

		coordsDefault_.put("oh_yea", new Vector2(720, 830));

		coordsDefault_.put("paused", new Vector2(530, 355));
		// Credit lines use x 0, unlike the x of 720 used by most headline labels.
		coordsDefault_.put("created_by", new Vector2(0, 410));
		
		coordsDefault_.put("head_of_development", new Vector2(0, 530));
		coordsDefault_.put("lead_designer", new Vector2(0, 770));
		coordsDefault_.put("we_are_happy", new Vector2(0, 1030));
		
		// Each size key here has a matching position key above, so getCoords and getSize both
		// resolve the same ids.
		sizeDefault_.put("again", 100);
		sizeDefault_.put("level", 100);
		sizeDefault_.put("back", 100);
		
		sizeDefault_.put("defeated", 130);
		sizeDefault_.put("winner", 150);
		sizeDefault_.put("you_are", 150);
		sizeDefault_.put("name", 48);
		
		sizeDefault_.put("invisible_mode", 70);
		sizeDefault_.put("random_positions", 70);
		
		sizeDefault_.put("campaign", 70);
		sizeDefault_.put("campaign_name_1", 70);
		sizeDefault_.put("campaign_name_2", 70);
		
		sizeDefault_.put("single_game", 70);
		
		sizeDefault_.put("perfect", 150);
		sizeDefault_.put("awesome", 140);
		sizeDefault_.put("wake_up", 150);
		sizeDefault_.put("you_can_do_it", 150);
		
		sizeDefault_.put("wait", 125);
		sizeDefault_.put("opponents_turn", 105);

		sizeDefault_.put("oh_yea", 150);

		sizeDefault_.put("paused", 90);
		sizeDefault_.put("created_by", 50);
		
		sizeDefault_.put("head_of_development", 40);
		sizeDefault_.put("lead_designer", 40);
		sizeDefault_.put("we_are_happy", 27);
	}
	
	/**
	 * Prepares a label for centered text. Alignment value 1 is libGDX's Align.center, and the
	 * actor gets width 720 starting at x 0, so the text centers within that span. Both the actor
	 * and the MyLabel wrapper are set to x 0.
	 */
	public static void makeMyLabelForCenter(MyLabel label)
	{
		label.getActor().setAlignment(1);
		label.getActor().setWidth(720);
		label.getActor().setX(0);
		label.setX(0);
	}
	
	public String getString(CharSequence key)
	{
		// Reads the localized string from the game's bundle. key must actually be a String,
		// because the cast throws ClassCastException for any other CharSequence.
		return game_.getBundle().get((String)key);
	}
	
	public boolean noAdsAlertSupported()
	{
		// The list is rebuilt on every call, and only these eight codes return true. en is
		// included even though init has no en branch and therefore uses only defaults.
		List<String> languages = new ArrayList<String>();
        languages.add("sk");
        languages.add("cs");
        languages.add("en");
        languages.add("ru");
        languages.add("ar");
        languages.add("ko");
        languages.add("nl");
        languages.add("uk");
        
		// contains compares with equals, so the match is case-sensitive, and a null language gives
		// false.
		return languages.contains(game_.getLanguage());
	}
	
}
