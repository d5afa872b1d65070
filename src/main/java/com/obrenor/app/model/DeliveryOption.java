package com.obrenor.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * Entity describing one delivery choice. Region names default to "" and region ids to -1 until a
 * region setter runs. Equality is by field values, so a change to any field after the object is
 * placed in a hash-based collection makes it unreachable there.
 */
public class DeliveryOption
        extends AbstractEntity
        implements Serializable {

    public static final String E_TICKET_ID = "5000";

    private String title;
    private String description;
    private String carrier;
    private Totals totals;
    private String destRegion = "";
    private int destRegionId = -1;
    private String sourceRegion = "";
    private int sourceRegionId = -1;
    private List<Integer> sourceCountryIds;
    private List<Integer> destinationCountryIds;
    private String serviceLevel = "";
    private List<ETicketDeliveryMethod> deliveryOptionServiceLevels;

    public DeliveryOption() {
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the carrier
     */
    public String getCarrier() {
        return carrier;
    }

    /**
     * @param carrier the carrier to set
     */
    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    /**
     * @return the totals
     */
    public Totals getTotals() {
        return totals;
    }

    /**
     * @param totals the totals to set
     */
    public void setTotals(Totals totals) {
        this.totals = totals;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @param destRegion destination region
     * @param regionId   destination region id
     */
    public void setDestinationRegion(String destRegion, int regionId) {
        // Passes null, so any country ids held from an earlier call are cleared, not kept.
        setDestinationRegion(destRegion, regionId, null);
    }

    /**
     * Set destination region .. with countryId's that are used in this region.
     *
     * @param destRegion destination region
     * @param regionId   destination region id
     * @param countryId  list of country id's
     */
    public void setDestinationRegion(String destRegion, int regionId, List<Integer> countryId) {
        // The name, id and country list are replaced together. Passing null for the list leaves no
        // destination country ids.
        this.destRegion = destRegion;
        this.destRegionId = regionId;
        this.destinationCountryIds = countryId;
    }

    /**
     * Set source region ..
     *
     * @param sourceRegion source region
     * @param regionId     source region id
     */
    public void setSourceRegion(String sourceRegion, int regionId) {
        // Passes null, so any source country ids held from an earlier call are cleared.
        setSourceRegion(sourceRegion, regionId, null);
    }

    /**
     * Set source region .. with list of countryIds that are used in this region.
     *
     * @param sourceRegion source region
     * @param regionId     source region id
     * @param countryId    list of country id's
     */
    public void setSourceRegion(String sourceRegion, int regionId, List<Integer> countryId) {
        // The name, id and country list are replaced together. Passing null for the list leaves no
        // source country ids.
        this.sourceRegion = sourceRegion;
        this.sourceRegionId = regionId;
        this.sourceCountryIds = countryId;
    }

    /**
     * @return the destRegion
     */
    public String getDestinationRegion() {
        return destRegion;
    }

    /**
     * Get destination region id of this delivery option.
     *
     * @return int destination region id
     */
    public int getDestinationRegionId() {
        return destRegionId;
    }

    /**
     * @return the sourceRegion
     */
    public String getSourceRegion() {
        return sourceRegion;
    }

    /**
     * Get source region id of this delivery option.
     *
     * @return int source region id
     */
    public int getSourceRegionId() {
        return sourceRegionId;
    }


    /**
     * @return the sourceCountryIds
     */
    public List<Integer> getSourceCountryIds() {
        return sourceCountryIds;
    }


    /**
     * @param sourceCountryIds the sourceCountryIds to set
     */
    public void setSourceCountryIds(List<Integer> sourceCountryIds) {
        this.sourceCountryIds = sourceCountryIds;
    }


    /**
     * @return the destinationCountryIds
     */
    public List<Integer> getDestinationCountryIds() {
        return destinationCountryIds;
    }


    /**
     * @param destinationCountryIds the destinationCountryIds to set
     */
    public void setDestinationCountryIds(List<Integer> destinationCountryIds) {
        this.destinationCountryIds = destinationCountryIds;
    }

    /**
     * @return the serviceLevel
     */
    public String getServiceLevel() {
        return serviceLevel;
    }

    /**
     * @param serviceLevel the serviceLevel to set
     */
    public void setServiceLevel(String serviceLevel) {
        this.serviceLevel = serviceLevel;
    }

    public List<ETicketDeliveryMethod> getDeliveryOptionServiceLevels() {
        return deliveryOptionServiceLevels;
    }

    public void setDeliveryOptionServiceLevels(List<ETicketDeliveryMethod> deliveryOptionServiceLevels) {
        this.deliveryOptionServiceLevels = deliveryOptionServiceLevels;
    }

    /**
     * Prints only the id, title, region ids and service levels. The description, carrier, totals,
     * region names and country lists are left out.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("<");
        sb.append("id=" + getId() + ", ");
        sb.append("title=" + this.title + ", ");
        sb.append("destRegionId=" + this.destRegionId + ", ");
        sb.append("sourceRegionId=" + this.sourceRegionId + ", ");
        sb.append("deliveryOptionServiceLevels=" + this.deliveryOptionServiceLevels);
        sb.append(">");
        return sb.toString();
    }

    /**
     * Compares every field of this class but not getId(). Two options with different ids and equal
     * field values are therefore equal. Null fields are equal only to null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DeliveryOption that = (DeliveryOption) o;

        // Primitive ids are checked first because they are the cheapest comparisons.
        if (destRegionId != that.destRegionId) return false;
        if (sourceRegionId != that.sourceRegionId) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        if (carrier != null ? !carrier.equals(that.carrier) : that.carrier != null) return false;
        if (totals != null ? !totals.equals(that.totals) : that.totals != null) return false;
        if (destRegion != null ? !destRegion.equals(that.destRegion) : that.destRegion != null)
            return false;
        if (sourceRegion != null ? !sourceRegion.equals(that.sourceRegion) : that.sourceRegion != null)
            return false;
        if (sourceCountryIds != null ? !sourceCountryIds.equals(that.sourceCountryIds) : that.sourceCountryIds != null)
            return false;
        if (destinationCountryIds != null ? !destinationCountryIds.equals(that.destinationCountryIds) : that.destinationCountryIds != null)
            return false;
        if (serviceLevel != null ? !serviceLevel.equals(that.serviceLevel) : that.serviceLevel != null)
            return false;
        return !(deliveryOptionServiceLevels != null ? !deliveryOptionServiceLevels.equals(that.deliveryOptionServiceLevels) : that.deliveryOptionServiceLevels != null);

    }

    /**
     * Uses the same fields as equals and leaves out the id, so equal objects get equal hashes.
     * Each step multiplies by 31 and adds the next field's hash, with 0 for null. Example: a title
     * hash of 2 and all other fields null or zero, except destRegionId -1, gives a different
     * result than the same title with destRegionId 0.
     */
    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (carrier != null ? carrier.hashCode() : 0);
        result = 31 * result + (totals != null ? totals.hashCode() : 0);
        result = 31 * result + (destRegion != null ? destRegion.hashCode() : 0);
        result = 31 * result + destRegionId;
        result = 31 * result + (sourceRegion != null ? sourceRegion.hashCode() : 0);
        result = 31 * result + sourceRegionId;
        result = 31 * result + (sourceCountryIds != null ? sourceCountryIds.hashCode() : 0);
        result = 31 * result + (destinationCountryIds != null ? destinationCountryIds.hashCode() : 0);
        result = 31 * result + (serviceLevel != null ? serviceLevel.hashCode() : 0);
        result = 31 * result + (deliveryOptionServiceLevels != null ? deliveryOptionServiceLevels.hashCode() : 0);
        return result;
    }
}
