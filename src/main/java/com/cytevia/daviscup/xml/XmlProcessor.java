/*
 * Turns XML payloads into domain objects for news, gallery indexes, gallery images, team rankings,
 * player lists and player details. Most methods wrap the string in a pull parser through
 * XmlHelper, hand it to an xml-layer deserializer, then copy each parsed record into a domain
 * constructor in document order. getNewsDetails instead passes the raw string to NewsXml.
 * fillGallery and fillPlayerInfo update a domain object the caller already holds rather than
 * returning a new one. All methods are static and share no state.
 */
package com.cytevia.daviscup.xml;

import com.cytevia.daviscup.domain.gallery.GalleriesDomain;
import com.cytevia.daviscup.domain.gallery.GalleryDomain;
import com.cytevia.daviscup.domain.gallery.ImageDomain;
import com.cytevia.daviscup.domain.news.ArticleDomain;
import com.cytevia.daviscup.domain.news.NewsDomain;
import com.cytevia.daviscup.domain.ranking.PlayerInfoDomain;
import com.cytevia.daviscup.domain.ranking.PlayerListDomain;
import com.cytevia.daviscup.domain.ranking.TeamInfoDomain;
import com.cytevia.daviscup.domain.ranking.TeamRankingDomain;
import com.cytevia.daviscup.helper.DebugHelper;
import com.cytevia.daviscup.helper.XmlHelper;
import com.cytevia.daviscup.xml.gallery.GalleriesXml;
import com.cytevia.daviscup.xml.gallery.GalleryXml;
import com.cytevia.daviscup.xml.gallery.ImageXml;
import com.cytevia.daviscup.xml.news.ArticleXml;
import com.cytevia.daviscup.xml.news.NewsXml;
import com.cytevia.daviscup.xml.ranking.NewDataSetPlayerXml;
import com.cytevia.daviscup.xml.ranking.NewDataSetTeamXml;
import com.cytevia.daviscup.xml.ranking.PlayerInfoXml;
import com.cytevia.daviscup.xml.ranking.PlayersXml;
import com.cytevia.daviscup.xml.ranking.TablePlayerXml;
import com.cytevia.daviscup.xml.ranking.TableTeamXml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlProcessor {
	/**
	 * A null result from NewsXml.deserialize yields an empty NewsDomain, never null, so callers
	 * can iterate the result without a null check.
	 */
	public static NewsDomain getNewsDetails(String xmlData) {
		NewsXml newsXml = NewsXml.deserialize(xmlData);
		NewsDomain news = new NewsDomain();
		
		if (newsXml != null) {
			for (ArticleXml articleXml : newsXml.items) {
				ArticleDomain articleDomain = new ArticleDomain(
						articleXml._title,
						articleXml._description, 
						articleXml._photoUrl, 
						articleXml._articleUrl, 
						articleXml._author, 
						articleXml._pubDate
						);
				news.addArticle(articleDomain);
			}			
		}
		
		return news;
	}
	
	/**
	 * One GalleryDomain is built per parsed GalleryXml, keeping their order. If
	 * GalleriesXml.deserialize returns null, the method returns null once past the assertions,
	 * unlike getNewsDetails, which returns an empty object.
	 */
	public static GalleriesDomain getGalleries(String galleriesXmlData) {
		DebugHelper.assertion(galleriesXmlData != null && ! galleriesXmlData.isEmpty());
		InputStream in = XmlHelper.getInputStream(galleriesXmlData);
		XmlPullParser parser = XmlHelper.getXmlPullParser(in);
		
		GalleriesXml galleriesXml = GalleriesXml.deserialize(parser);
		DebugHelper.assertion(galleriesXml != null);
		GalleriesDomain galleriesDomain = null;
		
		if (galleriesXml != null) {
			ArrayList<GalleryDomain> galleryDomains = new ArrayList<GalleryDomain>();
			for (GalleryXml galleryXml : galleriesXml.getGalleries()) {
				DebugHelper.assertion(galleryXml != null);
				galleryDomains.add(new GalleryDomain(galleryXml.name, galleryXml.imageUrl, galleryXml.galleryXml));
			}
			galleriesDomain = new GalleriesDomain(galleryDomains);
		}
		
		DebugHelper.assertion(galleriesDomain != null);
				
		return galleriesDomain;
	}
	
	/**
	 * Replaces the gallery's images in place, so any other holder of the same GalleryDomain sees
	 * the new list after this returns.
	 */
	public static void fillGallery(GalleryDomain galleryDomain, String galleryXmlData) {
		DebugHelper.assertion(galleryDomain != null);
		DebugHelper.assertion(galleryXmlData != null);
		InputStream in = XmlHelper.getInputStream(galleryXmlData);
		XmlPullParser parser = XmlHelper.getXmlPullParser(in);
		
		ArrayList<ImageXml> imageXmls = GalleryXml.deserializeImages(parser);
		DebugHelper.assertion(imageXmls != null);
		
		// The gallery's image list is emptied, then filled in document order.
		galleryDomain.getImageDomains().clear();
		// Each ImageXml becomes one ImageDomain carrying only its description, image URL and
		// photographer.
		for (ImageXml imageXml : imageXmls) {
			ImageDomain imageDomain = new ImageDomain(
					imageXml.desc, 
					imageXml.imageUrl, 
					imageXml.photographer);
			galleryDomain.getImageDomains().add(imageDomain);
		}		
	}

	/**
	 * Parser failures are not caught here; they reach the caller as the declared IOException or
	 * XmlPullParserException. Each TableTeamXml row becomes one TeamInfoDomain, so a data set with
	 * 16 rows gives a ranking of 16 teams in the same order.
	 */
	public static TeamRankingDomain getTeamRanking(String newDataSetXmlData) throws IOException, XmlPullParserException {
		ArrayList<TeamInfoDomain> teamInfoDomains = new ArrayList<TeamInfoDomain>();
		InputStream in = XmlHelper.getInputStream(newDataSetXmlData);
		XmlPullParser parser = XmlHelper.getXmlPullParser(in);
				
		NewDataSetTeamXml newDataSetXml = NewDataSetTeamXml.deserialize(parser);
		
		for (TableTeamXml tableXml : newDataSetXml.tables) {
			TeamInfoDomain teamInfoDomain = 
					new TeamInfoDomain(
							tableXml.rank, 
							tableXml.nationName, 
							tableXml.rankingPoints, 
							tableXml.totalTiesPlayed, 
							tableXml.rankPrev, 
							tableXml.nationCode, 
							tableXml.movement
							);
			teamInfoDomains.add(teamInfoDomain);
		}
		
		TeamRankingDomain retval = new TeamRankingDomain(teamInfoDomains);
		
		return retval;
	}

	/**
	 * Works like getTeamRanking: exceptions propagate, and each PlayerInfoXml yields one
	 * PlayerInfoDomain holding id, names and nation code, in document order.
	 */
	public static PlayerListDomain getPlayerList(String playersXmlData) throws IOException, XmlPullParserException {
		ArrayList<PlayerInfoDomain> playerInfoDomains = new ArrayList<PlayerInfoDomain>();
		InputStream in = XmlHelper.getInputStream(playersXmlData);
		XmlPullParser parser = XmlHelper.getXmlPullParser(in);
		
		PlayersXml playersXml = PlayersXml.deserialize(parser);
		
		for (PlayerInfoXml playerInfoXml : playersXml.playerInfoXmls) {
			PlayerInfoDomain playerInfoDomain = new PlayerInfoDomain(
					playerInfoXml.playerId, 
					playerInfoXml.familyName, 
					playerInfoXml.givenName, 
					playerInfoXml.nationCode);
			playerInfoDomains.add(playerInfoDomain);
		}
		
		PlayerListDomain retval = new PlayerListDomain(playerInfoDomains);
		
		return retval;
	}

	/**
	 * Adds profile details to a player the caller already has, such as one from getPlayerList.
	 */
	public static void fillPlayerInfo(PlayerInfoDomain playerInfoDomain, String playersXmlData) throws IOException, XmlPullParserException {
		InputStream in = XmlHelper.getInputStream(playersXmlData);
		XmlPullParser parser = XmlHelper.getXmlPullParser(in);
		NewDataSetPlayerXml playersXml = NewDataSetPlayerXml.deserialize(parser);
		
		// The player is left unchanged when the parse gives null, a null row list or an empty one.
		// When several rows arrive, only the first is used; a response with three rows fills from
		// row zero and ignores the other two.
		if (playersXml != null && 
				playersXml.tablePlayerXmls != null && playersXml.tablePlayerXmls.size() > 0) {
			TablePlayerXml tablePlayerXml = playersXml.tablePlayerXmls.get(0);
			playerInfoDomain.fillAdditionalInfo(
					tablePlayerXml.NationalityDesc, 
					tablePlayerXml.Residence, 
					tablePlayerXml.TennisHands, 
					tablePlayerXml.BirthPlace, 
					tablePlayerXml.BirthDate, 
					tablePlayerXml.RankCurrentSinglesRollover, 
					tablePlayerXml.RankCurrentDoublesRollover, 
					tablePlayerXml.SinglesWin, 
					tablePlayerXml.SinglesLoss, 
					tablePlayerXml.DoublesWin, 
					tablePlayerXml.DoublesLoss, 
					tablePlayerXml.RankSingles, 
					tablePlayerXml.RankDoubles, 
					tablePlayerXml.SinglesWL, 
					tablePlayerXml.DoublesWL, 
					tablePlayerXml.TotalWL, 
					tablePlayerXml.FirstYearPlayed, 
					tablePlayerXml.TiesPlayed, 
					tablePlayerXml.PlayerUrlEn,
					tablePlayerXml.HeadshotURL,
					tablePlayerXml.Status);
		}
	}
}
