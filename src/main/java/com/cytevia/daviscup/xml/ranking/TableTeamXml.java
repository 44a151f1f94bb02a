/*
 * Reads one team's ranking row from an XmlPullParser into a new TableTeamXml with public fields.
 * deserialize walks the row's child elements. For each known tag it reads the text through
 * XmlHelper.readTag and parses numbers where needed. Other children go to XmlHelper.skip. The walk
 * ends when next() returns an end tag.
 */
package com.cytevia.daviscup.xml.ranking;

import com.cytevia.daviscup.helper.XmlHelper;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TableTeamXml
{
   /**
    * Matched case-sensitively with String.equals against each child element's name.
    */
   public static final String TABLE_TAG       = "Table";
   public static final String RANK_TAG        = "Rank";
   public static final String NATION_NAME_TAG = "NationName";
    
   public static final String RANKING_POINTS_TAG = "RankingPoints";
   public static final String TOTAL_TIES_PLAYED_TAG     = "TotalTiesPlayed";
   public static final String RANK_PREV_TAG     = "RankPrev";
   public static final String NATION_CODE_TAG            = "NationCode";
   public static final String MOVEMENT_TAG     = "Movement";
   
   public int rank;
   public String nationName;
   public double rankingPoints;
   public int totalTiesPlayed;
   public int rankPrev;
   public String nationCode;
   public int movement;
      
   public static TableTeamXml deserialize(XmlPullParser xpp) throws IOException, XmlPullParserException
   {
      TableTeamXml retval = new TableTeamXml();
      
      // Text and whitespace events fall through untouched. Each child must be consumed through its
      // own end tag, or that tag would end the loop early.
      while(xpp.next() != XmlPullParser.END_TAG)
      {
         try {
         if (xpp.getEventType() == XmlPullParser.START_TAG) 
         {
             String name = xpp.getName();
             if(name.equals(RANK_TAG))
             {
                 retval.rank = Integer.parseInt(XmlHelper.readTag(xpp, RANK_TAG));
             }
 
             else if(name.equals(NATION_NAME_TAG)) {
                 retval.nationName = XmlHelper.readTag(xpp, NATION_NAME_TAG);
             }

             else if(name.equals(RANKING_POINTS_TAG)) {
                 // Unlike the integer fields, decimals such as "1234.5" are accepted here.
                 retval.rankingPoints = Double.parseDouble(XmlHelper.readTag(xpp, RANKING_POINTS_TAG));
             }

             else if(name.equals(TOTAL_TIES_PLAYED_TAG)) {
            	 retval.totalTiesPlayed = Integer.parseInt(XmlHelper.readTag(xpp, TOTAL_TIES_PLAYED_TAG));
             }
             else if(name.equals(RANK_PREV_TAG)) {
                 retval.rankPrev = Integer.parseInt(XmlHelper.readTag(xpp, RANK_PREV_TAG));
             }
             else if(name.equals(NATION_CODE_TAG)) {
                 retval.nationCode = XmlHelper.readTag(xpp, NATION_CODE_TAG);
             }
             else if(name.equals(MOVEMENT_TAG)) {
                 retval.movement = Integer.parseInt(XmlHelper.readTag(xpp, MOVEMENT_TAG));
             }

             else {
                 XmlHelper.skip(xpp);
             }
         }
         } catch(NumberFormatException e) {
        	 e.printStackTrace();
         }
      }
      return retval;
   }
}
