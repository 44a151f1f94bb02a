/*
 * Turns JSON text from the scores feed into the app's domain objects, through four entry points: a
 * full rubber detail, a scores overview, a group's tie list and a single tie with its rubbers.
 * Each entry point first deserializes the text with the matching JSON class, then copies fields
 * into new or passed-in domain objects. The rubber-detail path fills one caller-owned RubberDomain
 * in steps that must run in a fixed order, because the server step reads players set by the team
 * step. The other paths build TeamDomain, TieDomain and RubberDomain trees, or refill the tie list
 * of a passed GroupDomain.
 */
package com.cytevia.daviscup.json;

import android.text.TextUtils;

import com.cytevia.daviscup.domain.scores.GroupDomain;
import com.cytevia.daviscup.domain.scores.PlayerDomain;
import com.cytevia.daviscup.domain.scores.RubberDomain;
import com.cytevia.daviscup.domain.scores.ScoresDomain;
import com.cytevia.daviscup.domain.scores.SetStatisticsDomain;
import com.cytevia.daviscup.domain.scores.StatisticsDomain;
import com.cytevia.daviscup.domain.scores.TeamDomain;
import com.cytevia.daviscup.domain.scores.TeamStatisticsDomain;
import com.cytevia.daviscup.domain.scores.TieDomain;
import com.cytevia.daviscup.enums.PlayStatusEnum;
import com.cytevia.daviscup.enums.TeamEnum;
import com.cytevia.daviscup.helper.DebugHelper;
import com.cytevia.daviscup.json.scores.EventJson;
import com.cytevia.daviscup.json.scores.MatchDataJson;
import com.cytevia.daviscup.json.scores.MatchJson;
import com.cytevia.daviscup.json.scores.PlayerJson;
import com.cytevia.daviscup.json.scores.RoundJson;
import com.cytevia.daviscup.json.scores.ScoresJson;
import com.cytevia.daviscup.json.scores.StatisticsJson;
import com.cytevia.daviscup.json.scores.TieJson;
import com.cytevia.daviscup.json.scores.TiesContainerJson;

import java.util.ArrayList;

public class JsonProcessor
{
	public static void fillRubberDetails(String matchData, RubberDomain rubber)
	{
		// A null result from deserialization leaves the rubber untouched, so the caller keeps
		// whatever it held before.
		MatchDataJson matchJson = MatchDataJson.deserialize(matchData);

		if (matchJson != null)
		{
			// Team players must be set first: fillServerDetails picks the server from these player
			// and partner slots, and would otherwise read stale or empty ones.
			fillTeamsDetails(matchJson, rubber);

			fillServerDetails(matchJson, rubber);
			fillSetPointsDetails(matchJson, rubber);
			fillPointsDetails(matchJson, rubber);

			fillStatisticsDetails(matchJson, rubber);
			fillCommonDetails(matchJson, rubber);
		}
	}

	/**
	 * A null or empty player list adds nobody, and the rubber's teams keep their current players.
	 */
	private static void fillTeamsDetails(MatchDataJson matchJson, RubberDomain rubber)
	{
		if (matchJson._players != null && matchJson._players.size() != 0)
		{

			for (int i = 0; i < matchJson._players.size(); i++)
			{
				addPlayerToRubber(matchJson._players.get(i), rubber);
			}
		}
	}

	/**
	 * Only four side and number pairs are used: side 1 with number 1 or 3, and side 2 with number
	 * 2 or 4. Any other pair is ignored. A second entry for the same slot replaces the first.
	 */
	private static void addPlayerToRubber(PlayerJson playerJson, RubberDomain rubber)
	{
		if (playerJson._player_side == 1) // home
		{
			if (playerJson._player_number == 1)
			{
				rubber.getTeamHome().setPlayer(new PlayerDomain(playerJson._given_name, playerJson._family_name));
			}
			else if (playerJson._player_number == 3)
			{
				rubber.getTeamHome().setPartner(new PlayerDomain(playerJson._given_name, playerJson._family_name));
			}

		}
		else if (playerJson._player_side == 2) // away
		{
			if (playerJson._player_number == 2)
			{
				rubber.getTeamAway().setPlayer(new PlayerDomain(playerJson._given_name, playerJson._family_name));
			}
			else if (playerJson._player_number == 4)
			{
				rubber.getTeamAway().setPartner(new PlayerDomain(playerJson._given_name, playerJson._family_name));
			}

		}
	}

	/**
	 * Start and end are built as time, a space, then date. The duration is zero-padded to two
	 * digits each, so 1 hour and 5 minutes gives "01:05". This step reads _match_statistics
	 * without a null check.
	 */
	private static void fillCommonDetails(MatchDataJson matchJson, RubberDomain rubber)
	{
		rubber.setMessage(matchJson._additional_message);
		rubber.setStartDateTime(matchJson._start_time_utc + " " + matchJson._start_date_utc);
		rubber.setEndDateTime(matchJson._end_time_utc + " " + matchJson._end_date_utc);
		rubber.setDuration(String.format("%02d:%02d", matchJson._match_statistics._duration_in_hours, matchJson._match_statistics._duration_in_mins));
	}

	/**
	 * Builds one home/away statistics pair per set for at most five sets. A set the feed does not
	 * have stays null, and any set after the fifth is ignored. The match-wide pair comes from
	 * _match_statistics and is passed first to StatisticsDomain.
	 */
	private static void fillStatisticsDetails(MatchDataJson matchJson, RubberDomain rubber)
	{
		SetStatisticsDomain set1 = null;

		if (matchJson._sets.size() > 0)
		{
			TeamStatisticsDomain homeStat = createTeamStatisticsDomain(matchJson._sets.get(0)._set_statistics, TeamEnum.HOME);
			TeamStatisticsDomain awayStat = createTeamStatisticsDomain(matchJson._sets.get(0)._set_statistics, TeamEnum.AWAY);
			set1 = new SetStatisticsDomain(homeStat, awayStat);
		}

		SetStatisticsDomain set2 = null;

		if (matchJson._sets.size() > 1)
		{
			TeamStatisticsDomain homeStat = createTeamStatisticsDomain(matchJson._sets.get(1)._set_statistics, TeamEnum.HOME);
			TeamStatisticsDomain awayStat = createTeamStatisticsDomain(matchJson._sets.get(1)._set_statistics, TeamEnum.AWAY);
			set2 = new SetStatisticsDomain(homeStat, awayStat);
		}

		SetStatisticsDomain set3 = null;

		if (matchJson._sets.size() > 2)
		{
			TeamStatisticsDomain homeStat = createTeamStatisticsDomain(matchJson._sets.get(2)._set_statistics, TeamEnum.HOME);
			TeamStatisticsDomain awayStat = createTeamStatisticsDomain(matchJson._sets.get(2)._set_statistics, TeamEnum.AWAY);
			set3 = new SetStatisticsDomain(homeStat, awayStat);
		}

		SetStatisticsDomain set4 = null;

		if (matchJson._sets.size() > 3)
		{
			TeamStatisticsDomain homeStat = createTeamStatisticsDomain(matchJson._sets.get(3)._set_statistics, TeamEnum.HOME);
			TeamStatisticsDomain awayStat = createTeamStatisticsDomain(matchJson._sets.get(3)._set_statistics, TeamEnum.AWAY);
			set4 = new SetStatisticsDomain(homeStat, awayStat);
		}

		SetStatisticsDomain set5 = null;

		if (matchJson._sets.size() > 4)
		{
			TeamStatisticsDomain homeStat = createTeamStatisticsDomain(matchJson._sets.get(4)._set_statistics, TeamEnum.HOME);
			TeamStatisticsDomain awayStat = createTeamStatisticsDomain(matchJson._sets.get(4)._set_statistics, TeamEnum.AWAY);
			set5 = new SetStatisticsDomain(homeStat, awayStat);
		}

		TeamStatisticsDomain homeStat = createTeamStatisticsDomain(matchJson._match_statistics, TeamEnum.HOME);
		TeamStatisticsDomain awayStat = createTeamStatisticsDomain(matchJson._match_statistics, TeamEnum.AWAY);
		SetStatisticsDomain match = new SetStatisticsDomain(homeStat, awayStat);

		StatisticsDomain statistics = new StatisticsDomain(match, set1, set2, set3, set4, set5);

		rubber.setStatistics(statistics);
	}

	/**
	 * HOME reads the side1 counters and AWAY mirrors them with side2, so both teams are built from
	 * the same StatisticsJson. Any other TeamEnum value returns null.
	 */
	private static TeamStatisticsDomain createTeamStatisticsDomain(StatisticsJson stat, TeamEnum teamEnum)
	{
		TeamStatisticsDomain retval = null;

		switch (teamEnum)
		{
		case HOME:
			// The first-serve-in count is passed twice, once after the ace/fault/winner counts and
			// once after the first-serve-won count. The second-serve-in count is handled the same
			// way. The twelfth value is derived from the opponent's serve: serves in minus serves
			// won, for first and second serves together. For example, if the opponent had 40 first
			// serves in with 30 won and 15 second serves in with 8 won, it gives
			// (40-30)+(15-8)=17. It is followed by the opponent's first-serve count.
			retval = new TeamStatisticsDomain(stat._side1_ace_count, stat._side1_double_fault_count, stat._side1_service_winners, stat._side1_first_serve_in_count,
					stat._side1_first_serve_count, stat._side1_first_serve_in_won_count, stat._side1_first_serve_in_count, stat._side1_second_serve_in_count,
					stat._side1_second_serve_count, stat._side1_second_serve_in_won_count, stat._side1_second_serve_in_count,
					(stat._side2_first_serve_in_count - stat._side2_first_serve_in_won_count) + (stat._side2_second_serve_in_count - stat._side2_second_serve_in_won_count),
					stat._side2_first_serve_count, stat._side1_break_points_won_count, stat._side1_break_points_count, stat._side1_return_of_serve_winners, stat._side1_total_winners,
					stat._side1_forehand_winners, stat._side1_backhand_winners, stat._side1_forced_errors, stat._side1_unforced_errors, stat._side1_net_points_won, stat._side1_net_points_total,
					stat._side1_total_points_won_count);
			break;
		case AWAY:
			// Same derivation with the sides swapped: the side1 serve counts give the away team's
			// twelfth value and the side1 first-serve count follows it.
			retval = new TeamStatisticsDomain(stat._side2_ace_count, stat._side2_double_fault_count, stat._side2_service_winners, stat._side2_first_serve_in_count,
					stat._side2_first_serve_count, stat._side2_first_serve_in_won_count, stat._side2_first_serve_in_count, stat._side2_second_serve_in_count,
					stat._side2_second_serve_count, stat._side2_second_serve_in_won_count, stat._side2_second_serve_in_count,
					(stat._side1_first_serve_in_count - stat._side1_first_serve_in_won_count) + (stat._side1_second_serve_in_count - stat._side1_second_serve_in_won_count),
					stat._side1_first_serve_count, stat._side2_break_points_won_count, stat._side2_break_points_count, stat._side2_return_of_serve_winners, stat._side2_total_winners,
					stat._side2_forehand_winners, stat._side2_backhand_winners, stat._side2_forced_errors, stat._side2_unforced_errors, stat._side2_net_points_won, stat._side2_net_points_total,
					stat._side2_total_points_won_count);
			break;
		default:
			break;
		}

		return retval;
	}

	/**
	 * Copies the current game points and the rubber score directly, with no conversion.
	 */
	private static void fillPointsDetails(MatchDataJson matchJson, RubberDomain rubber)
	{

		rubber.getTeamHome().setGame(matchJson._side1_current_game_points);
		rubber.getTeamAway().setGame(matchJson._side2_current_game_points);

		rubber.getTeamHome().setRubberScore(matchJson._side1_rubber_score);
		rubber.getTeamAway().setRubberScore(matchJson._side2_rubber_score);
	}

	/**
	 * The arrays always have five slots, and sets not present stay 0, so a two-set feed of 6-4,
	 * 3-6 gives home [6,3,0,0,0]. The loop writes by set index and expects no more than five sets.
	 */
	private static void fillSetPointsDetails(MatchDataJson matchJson, RubberDomain rubber)
	{
		int[] teamHomeSetPoints = new int[5];
		int[] teamAwaySetPoints = new int[5];

		for (int i = 0; i < matchJson._sets.size(); i++)
		{
			teamHomeSetPoints[i] = matchJson._sets.get(i)._side1_score;
			teamAwaySetPoints[i] = matchJson._sets.get(i)._side2_score;
		}

		rubber.getTeamHome().setSetPoints(teamHomeSetPoints);
		rubber.getTeamAway().setSetPoints(teamAwaySetPoints);

		// The won-set count comes from the match-level set score, not from counting the per-set
		// scores above.
		rubber.getTeamHome().setWonSetCount(matchJson._side1_set_score);
		rubber.getTeamAway().setWonSetCount(matchJson._side2_set_score);
	}

	/**
	 * The serving number is read with a different scheme from fillTeamsDetails. In singles, 1 is
	 * home and 2 is away. In doubles, 1 and 2 are the home player and partner, and 3 and 4 are the
	 * away player and partner. Any other value leaves the current server unchanged.
	 */
	private static void fillServerDetails(MatchDataJson matchJson, RubberDomain matchRubber)
	{
		if (!matchRubber.isDouble()) // single
		{
			switch (matchJson._current_serving_player)
			{
			case 1:
				matchRubber.setServer(matchRubber.getTeamHome().getPlayer());
				break;
			case 2:
				matchRubber.setServer(matchRubber.getTeamAway().getPlayer());
				break;
			default:
				break;
			}
		}
		else // double
		{
			switch (matchJson._current_serving_player)
			{
			case 1:
				matchRubber.setServer(matchRubber.getTeamHome().getPlayer());
				break;
			case 2:
				matchRubber.setServer(matchRubber.getTeamHome().getPartner());
				break;
			case 3:
				matchRubber.setServer(matchRubber.getTeamAway().getPlayer());
				break;
			case 4:
				matchRubber.setServer(matchRubber.getTeamAway().getPartner());
				break;
			default:
				break;
			}
		}
	}

	/**
	 * For each event, first adds a group for the whole event with no round description and round
	 * -1, then one group per round in feed order. The ScoresDomain's group list therefore holds
	 * events and their rounds interleaved.
	 */
	public static ScoresDomain getScoresDomain(String scoresJsonData)
	{
		ScoresJson scoresJsonParsed = ScoresJson.deserialize(scoresJsonData);
		ScoresDomain retval = new ScoresDomain();

		for (EventJson eventJson : scoresJsonParsed._events)
		{
			GroupDomain groupEv = new GroupDomain(eventJson._name, null, eventJson._division_code, eventJson._event_Code, eventJson._zone_code, eventJson._event_id, -1);
			retval.getGroups().add(groupEv);

			// Round
			for (int iRound = 0; iRound < eventJson._rounds.length; iRound++)
			{
				RoundJson roundJson = eventJson._rounds[iRound];
				int roundNumber;

				// A round number of 0 falls back to the 1-based position, so the third round with
				// 0 becomes round 3.
				if (roundJson._round_number == 0)
				{
					roundNumber = iRound + 1;
				}
				else
				{
					roundNumber = roundJson._round_number;
				}

				GroupDomain groupDomain = new GroupDomain(eventJson._name, roundJson._round_desc, eventJson._division_code, eventJson._event_Code, eventJson._zone_code, eventJson._event_id,
						roundNumber);

				// Ties
				if (roundJson._ties != null)
				{
					for (TieJson tieJson : roundJson._ties)
					{
						// These tie-level teams carry only the nation name, code and score, with
						// no players.
						TeamDomain homeTeamDomain = new TeamDomain(null, null, tieJson._side1_nation_name, tieJson._side1_nation_code, tieJson._side1_score, null, "");
						TeamDomain awayTeamDomain = new TeamDomain(null, null, tieJson._side2_nation_name, tieJson._side2_nation_code, tieJson._side2_score, null, "");

						TieDomain tieDomain = new TieDomain(tieJson._public_tie_id, homeTeamDomain, awayTeamDomain, tieJson._venue, tieJson._date);

						// Matches
						for (MatchJson matchJson : tieJson._matches)
						{
							// Each rubber gets its own copy of the tie's team, so setting players
							// here does not change the TieDomain's teams or other rubbers.
							TeamDomain homeTeamRubber = TeamDomain.deepCopy(homeTeamDomain);
							PlayerDomain player = new PlayerDomain(matchJson._side1_player1_given_name, matchJson._side1_player1_family_name);
							homeTeamRubber.setPlayer(player);

							// A partner is set only when both names are non-empty, which is how a
							// doubles rubber is told apart here. String.isEmpty is called directly
							// on these fields.
							if (!matchJson._side1_player2_given_name.isEmpty() && !matchJson._side1_player2_family_name.isEmpty())
							{
								PlayerDomain parther = new PlayerDomain(matchJson._side1_player2_given_name, matchJson._side1_player2_family_name);
								homeTeamRubber.setPartner(parther);
							}

							TeamDomain awayTeamRubber = TeamDomain.deepCopy(awayTeamDomain);
							PlayerDomain player1 = new PlayerDomain(matchJson._side2_player1_given_name, matchJson._side2_player1_family_name);
							awayTeamRubber.setPlayer(player1);

							if (!matchJson._side2_player2_given_name.isEmpty() && !matchJson._side2_player2_family_name.isEmpty())
							{
								PlayerDomain parther = new PlayerDomain(matchJson._side2_player2_given_name, matchJson._side2_player2_family_name);
								awayTeamRubber.setPartner(parther);
							}

							RubberDomain rubberDomain = new RubberDomain(matchJson._match_order, homeTeamRubber, awayTeamRubber, matchJson._score, PlayStatusEnum.fromString(matchJson._play_status),
									roundJson._round_desc);

							// Winning-side values that map to neither HOME nor AWAY leave the
							// rubber without a winner.
							TeamEnum teamEnum = TeamEnum.fromValue(matchJson._winning_side);

							switch (teamEnum)
							{
							case HOME:
								rubberDomain.setTeamWon(homeTeamRubber);
								break;
							case AWAY:
								rubberDomain.setTeamWon(awayTeamRubber);
								break;
							default:
								break;
							}

							tieDomain.getRubbers().add(rubberDomain);
						}

						groupDomain.getTieList().add(tieDomain);
					}
				}

				// The round group is added only after all its ties are filled.
				retval.getGroups().add(groupDomain);
			}
		}

		return retval;
	}

	/**
	 * Replaces the group's ties with summary ties that hold teams, venue and date but no rubbers.
	 */
	public static void fillGroupDomain(GroupDomain groupDomain, String tiesJsonData)
	{
		ArrayList<TieJson> tieJsons = TiesContainerJson.deserialize(tiesJsonData);
		// The assertion flags a null or empty result. Only null is guarded below, so an empty list
		// still clears the group's ties.
		DebugHelper.assertion(tieJsons != null && tieJsons.size() > 0);

		if (tieJsons != null)
		{
			groupDomain.getTieList().clear();

			for (TieJson item : tieJsons)
			{
				TeamDomain homeTeamDomain = new TeamDomain(item._side1_nation_name, item._side1_nation_code, item._side1_score);
				TeamDomain awayTeamDomain = new TeamDomain(item._side2_nation_name, item._side2_nation_code, item._side2_score);
				TieDomain tieDomain = new TieDomain(item._public_tie_id, homeTeamDomain, awayTeamDomain, item._venue, item._date);
				groupDomain.getTieList().add(tieDomain);
			}
		}
	}

	/**
	 * Returns null when deserialization fails. Otherwise the tie id comes from the tieId
	 * parameter, not from the JSON.
	 */
	public static TieDomain getTieDomain(String tieId, String matchesJsonData)
	{
		DebugHelper.assertion(!TextUtils.isEmpty(tieId));

		TieJson tieJson = TieJson.deserialize(matchesJsonData);

		TieDomain tieDomain = null;
		
		if (tieJson == null)
		{
			tieDomain = null;
		}
		else
		{
			TeamDomain homeTeamDomain = new TeamDomain(tieJson._side1_nation_name, tieJson._side1_nation_code, tieJson._side1_score);
			TeamDomain awayTeamDomain = new TeamDomain(tieJson._side2_nation_name, tieJson._side2_nation_code, tieJson._side2_score);
			tieDomain = new TieDomain(tieId, homeTeamDomain, awayTeamDomain, tieJson._venue, tieJson._date);

			// Each rubber gets fresh teams that copy the country name, code and points from the
			// tie's teams and add that rubber's players.
			for (MatchJson matchParsed : tieJson._rubbers)
			{
				PlayerDomain homePlayerDomain = new PlayerDomain(matchParsed._side1_player1_given_name, matchParsed._side1_player1_family_name);
				PlayerDomain homePartnerDomain = null;

				// TextUtils.isEmpty treats null as empty as well, so a missing partner name just
				// leaves the partner null.
				if (!TextUtils.isEmpty(matchParsed._side1_player2_given_name) && !TextUtils.isEmpty(matchParsed._side1_player2_family_name))
				{
					homePartnerDomain = new PlayerDomain(matchParsed._side1_player2_given_name, matchParsed._side1_player2_family_name);
				}

				TeamDomain homeTeamDomain1 = new TeamDomain(homePlayerDomain, homePartnerDomain, tieDomain.getTeamHome().getCountryName(), tieDomain.getTeamHome().getCountryCode(), tieDomain
						.getTeamHome().getPoints(), null, null);

				PlayerDomain awayPlayerDomain = new PlayerDomain(matchParsed._side2_player1_given_name, matchParsed._side2_player1_family_name);
				PlayerDomain awayPartnerDomain = null;

				if (!TextUtils.isEmpty(matchParsed._side2_player2_given_name) && !TextUtils.isEmpty(matchParsed._side2_player2_family_name))
				{
					awayPartnerDomain = new PlayerDomain(matchParsed._side2_player2_given_name, matchParsed._side2_player2_family_name);
				}

				TeamDomain awayTeamDomain1 = new TeamDomain(awayPlayerDomain, awayPartnerDomain, tieDomain.getTeamAway().getCountryName(), tieDomain.getTeamAway().getCountryCode(), tieDomain
						.getTeamAway().getPoints(), null, null);

				// No round description is available on this path, so null is passed.
				RubberDomain rubberDomain = new RubberDomain(matchParsed._match_order, homeTeamDomain1, awayTeamDomain1, matchParsed._score, PlayStatusEnum.fromString(matchParsed._play_status),
						null);

				// Side 1 is home and side 2 is away. Any other value leaves no winner set.
				if (matchParsed._winning_side == 1)
				{
					rubberDomain.setTeamWon(homeTeamDomain1);
				}
				else if (matchParsed._winning_side == 2)
				{
					rubberDomain.setTeamWon(awayTeamDomain1);
				}

				tieDomain.getRubbers().add(rubberDomain);
			}
		}

		return tieDomain;
	}
}
