package com.obrenor.app.model.ui;

import com.obrenor.app.Utils;
import com.obrenor.app.model.Venue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Venue rows with a header inserted before each new first-letter section.
 */
public class AdapterListVenue {

	public static final int CATEGORY_TYPE_NAME = 4;

	private int categoryType;
	private int listSize;
	private List <AdapterItemVenue> list;
	private long totalparsetime=0;
	private static Logger logger = LoggerFactory.getLogger(AdapterListVenue.class);

	public AdapterListVenue(int categoryType)
	{
		this.categoryType = categoryType;
		this.list = new ArrayList<AdapterItemVenue>();
	}

	/**
	 * Rows are added in the given order, each with its section from getSection.
	 */
	public AdapterListVenue(int categoryType, List<Venue> aList) {
		this(categoryType);
		// listSize holds the source venue count, not the row count including headers.
		if(aList != null){
			setListSize(aList.size());
			for ( Venue venue : aList){
				addVenue(new AdapterItemVenue(venue, getSection(venue)));
			}
		}
	}

	public void addVenue(AdapterItemVenue anEventItem) {
		AdapterItemVenue previous = null;

		if (list.size()< 1){
			//create a new section header.
			addSectionHeader(anEventItem);
		} else {
			//create the section if the section changed.
			previous = list.get(list.size()-1);
			// A header is added when the new item sorts later and its section differs, or when an
			// out-of-order item has no header for its section yet. The re-sort below places it.
			if (((previous.compareTo(anEventItem) < 0) && (!previous.isSectionSame(anEventItem.getSection())))
					|| ((previous.compareTo(anEventItem) > 0) && !AdapterItem.hasSectionHeader(list, anEventItem.getSection()))){
				addSectionHeader(anEventItem);
			}
		}
		list.add(anEventItem);
		if (previous != null){
			if (previous.compareTo(anEventItem) > 0){
				sortList();
			}
		}
	}

	private void addSectionHeader(AdapterItemVenue anEventItem) {
		String section = anEventItem.getSection();
		AdapterItemVenue header = new AdapterItemVenue(section, anEventItem.getSection());
		list.add(header);
	}
	
	public void setListSize(int size){
		this.listSize = size;
	}
	
	public int getListSize(){
		return this.listSize;
	}
	
	public int getCategoryType(){
		return this.categoryType;
	}

	public List<AdapterItemVenue> getList() {
		return list;
	}

	/**
	 * Sorts the list and adds the time taken to totalparsetime.
	 * @return List of AdapterItemVenue + SectionHeaders
	 */
	private List<AdapterItemVenue> sortList(){
		// Sort time in milliseconds accumulates in totalparsetime across calls.
		long startTime = System.currentTimeMillis();
		Collections.sort(list);
		long endTime = System.currentTimeMillis();
		totalparsetime += endTime - startTime;
		return list;
	}

	/**
	 * With name categorization an empty name gives "". Other category types give null.
	 */
	public String getSection(Venue venue) {
		if (this.getCategoryType() == AdapterListVenue.CATEGORY_TYPE_NAME){
			//display the section header as the first character.
			String firstChar = venue.getSortingAndFilteringName();
			if (Utils.isEmpty(firstChar)){
				return "";
			} else {
				return firstChar.substring(0, 1);
			}
		}
		return null;
	}
	
	public AdapterItemVenue getVenue(int position){
		return this.list.get(position);
	}

	/**
	 * Headers match by position only. Element pairs compare venue ids, and a pair where either
	 * venue is null counts as equal.
	 */
	public boolean compareListIds(List<AdapterItemVenue> listFromCache) {
		if ((null == getList()) && (null == listFromCache)){
			return true;
		} else if ( 0 == getList().size() && (getList().size() == listFromCache.size())){
			return true;
		} else if ( getList().size() == listFromCache.size() ) {
			for ( int i = 0; i < getList().size(); i++ ) {
				if (getList().get(i).isSectionHeader() && listFromCache.get(i).isSectionHeader()){
					continue;
				} else if (getList().get(i).isSectionHeader() != listFromCache.get(i).isSectionHeader()){
					return false;	
				} else if (null != getList().get(i).getVenue() && null != listFromCache.get(i).getVenue()){
					// Not a section header, compare it's Id to see if they're the same
					if (!getList().get(i).getVenue().getId().equals(listFromCache.get(i).getVenue().getId())){
						return false;
					}
				}
			}
			return true;
		}

		return false;
	}
}
