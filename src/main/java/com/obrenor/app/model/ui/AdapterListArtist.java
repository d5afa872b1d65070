package com.obrenor.app.model.ui;

import com.obrenor.app.Utils;
import com.obrenor.app.model.Artist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds artist rows, inserting a header row before each new section.
 */
public class AdapterListArtist {

	public static final int CATEGORY_TYPE_NAME = 4;

	private int categoryType;
	List <AdapterItemArtist> list;
	long totalparsetime=0;

	public AdapterListArtist(int categoryType)
	{
		this.categoryType = categoryType;
		this.list = new ArrayList<AdapterItemArtist>();
	}

	public void addArtist(AdapterItemArtist adapterItemArtist) {
		AdapterItemArtist previous = null;

		if (list.size()< 1){
			//create a new section header.
			addSectionHeader(adapterItemArtist);
		} else {
			//create the section if the section changed.
			previous = list.get(list.size()-1);
			// A header is added when the new item sorts after the last row and its section differs,
			// or when an out-of-order item has no header for its section yet. The re-sort below
			// places it.
			if (((previous.compareTo(adapterItemArtist) < 0) && (!previous.isSectionSame(adapterItemArtist.getSection())))
					|| ((previous.compareTo(adapterItemArtist) > 0) && !AdapterItem.hasSectionHeader(list, adapterItemArtist.getSection()))){
				addSectionHeader(adapterItemArtist);
			}
		}
		list.add(adapterItemArtist);
		if (previous != null){
			if (previous.compareTo(adapterItemArtist) > 0){
				sortList();
			}
		}
	}

	private void addSectionHeader(AdapterItemArtist anEventItem) {
		String section = anEventItem.getSection();
		AdapterItemArtist header = new AdapterItemArtist(section, anEventItem.getSection());
		list.add(header);
	}
	
	public int getCategoryType(){
		return this.categoryType;
	}

	public List<AdapterItemArtist> getList() {
		return list;
	}

	/**
	 * Sorts the list.
	 * @return List of AdapterItemArtist + SectionHeaders
	 */
	private List<AdapterItemArtist> sortList(){
		Collections.sort(list);

		return list;
	}

	/**
	 * Only name categorization yields a section: the first character of the name, e.g. "Beck"
	 * gives "B". Empty names and other types give null.
	 */
	public String getSection(Artist artist) {
		if (this.getCategoryType() == AdapterListArtist.CATEGORY_TYPE_NAME){
			//display the section header as the first character.
			String firstChar = artist.getArtistName();
			if (Utils.isEmpty(firstChar)){
				return null;
			} else {
				return firstChar.substring(0, 1);
			}
		}
		return null;
	}

	/**
	 * Headers match by position only, not by label. Element pairs compare artist ids, and a pair
	 * where either artist is null counts as equal.
	 */
	public boolean compareListIds(List<AdapterItemArtist> listFromCache) {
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
				} else if (null != getList().get(i).getArtist() && null != listFromCache.get(i).getArtist()){
					// Not a section header, compare it's Id to see if they're the same
					if (!getList().get(i).getArtist().getId().equals(listFromCache.get(i).getArtist().getId())){
						return false;
					}
				}
			}
			return true;
		}

		return false;
	}
}
