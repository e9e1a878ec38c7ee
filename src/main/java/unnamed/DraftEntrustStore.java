/*
 * Saves and restores the rent or sale entrust draft in the MainPreferenceStore singleton, using
 * the key constants in EntrustKeys. A non-zero stored city id marks a draft as present, so after
 * saveDraft, hasDraft reports true only if the saved cityId was non-zero. The clear methods reset
 * the same keys to blank values rather than removing them. clearFormFields also resets a separate
 * set of form keys. The only state held is the type, so instances with the same type read and
 * write the same preference entries.
 */
package unnamed;

/**
 * Stores one draft per type in MainPreferenceStore. Type 1 (typeRent) uses the rent keys and type 2
 * (typeSale) the sale keys. Any other type, including the 0 left by the no-arg constructor, makes
 * every getter return its initial value and saveDraft write nothing.
 */
public class DraftEntrustStore {

    /**
     * Selects the key set: EntrustKeys.typeRent (1) or typeSale (2). There is no setter, so it is
     * fixed once the object is built.
     */
    private int type;

    /**
     * Leaves type at 0. With that type, only the clear calls that pass clearAll as true touch any
     * key.
     */
    public DraftEntrustStore() {

    }

    public DraftEntrustStore(int type) {
        this.type = type;
    }

    /**
     * Only the city id key of the matching type is checked. A stored 0 and a missing key (read
     * with default 0) both count as no draft. Example: with type 2 and ENTRUST_DRAFT_SALE_CITY_ID
     * holding 15 this returns true, and the rent key is never read.
     */
    public boolean hasDraft(){
        return (type == EntrustKeys.typeRent && MainPreferenceStore.getInstance().getInt(EntrustKeys.draftRentCityId, 0) != 0) || (type == EntrustKeys.typeSale && MainPreferenceStore.getInstance().getInt(EntrustKeys.draftSaleCityId, 0) != 0);
    }

    /**
     * Starts from 0 and applies two ternaries in turn. Since type can equal at most one of 1 and
     * 2, at most one preference read replaces the start value.
     */
    public int getDraftCityId(){
        int cityId = 0;
        cityId = type == EntrustKeys.typeRent ? MainPreferenceStore.getInstance().getInt(EntrustKeys.draftRentCityId, 0) : cityId;
        cityId = type == EntrustKeys.typeSale ? MainPreferenceStore.getInstance().getInt(EntrustKeys.draftSaleCityId, 0) : cityId;
        return cityId;
    }

    /**
     * Follows the same two-step pattern as getDraftCityId. An empty string is both the start value
     * and the default for a missing key.
     */
    public String getDraftUserName(){
        String userName = "";
        userName = type == EntrustKeys.typeRent ? MainPreferenceStore.getInstance().getString(EntrustKeys.draftRentUserName, "") : userName;
        userName = type == EntrustKeys.typeSale ? MainPreferenceStore.getInstance().getString(EntrustKeys.draftSaleUserName, "") : userName;
        return userName;
    }

    /**
     * Unlike the other getters, the start value (1) differs from the missing-key default (0). A
     * type outside 1 and 2 yields 1. Type 1 or 2 with no stored sex, or after clearDraft, yields
     * 0.
     */
    public int getDraftUserSex(){
        int userSex = 1;
        userSex = type == EntrustKeys.typeRent ? MainPreferenceStore.getInstance().getInt(EntrustKeys.draftRentUserSex, 0) : userSex;
        userSex = type == EntrustKeys.typeSale ? MainPreferenceStore.getInstance().getInt(EntrustKeys.draftSaleUserSex, 0) : userSex;
        return userSex;
    }

    /**
     * Returns 0 both for an unknown type and for a missing key, so a caller cannot tell the two
     * cases apart.
     */
    public int getDraftEstateId(){
        int estateId = 0;
        estateId = type == EntrustKeys.typeRent ? MainPreferenceStore.getInstance().getInt(EntrustKeys.draftRentEstateId, 0) : estateId;
        estateId = type == EntrustKeys.typeSale ? MainPreferenceStore.getInstance().getInt(EntrustKeys.draftSaleEstateId, 0) : estateId;
        return estateId;
    }

    /**
     * An empty string covers both an unknown type and an unset key.
     */
    public String getDraftEstateName(){
        String estateName = "";
        estateName = type == EntrustKeys.typeRent ? MainPreferenceStore.getInstance().getString(EntrustKeys.draftRentEstateName, "") : estateName;
        estateName = type == EntrustKeys.typeSale ? MainPreferenceStore.getInstance().getString(EntrustKeys.draftSaleEstateName, "") : estateName;
        return estateName;
    }

    public int getDraftSubEstateId(){
        int subEstateId = 0;
        subEstateId = type == EntrustKeys.typeRent ? MainPreferenceStore.getInstance().getInt(EntrustKeys.draftRentSubEstateId, 0) : subEstateId;
        subEstateId = type == EntrustKeys.typeSale ? MainPreferenceStore.getInstance().getInt(EntrustKeys.draftSaleSubEstateId, 0) : subEstateId;
        return subEstateId;
    }

    public String getDraftSubEstateName(){
        String subEstateName = "";
        subEstateName = type == EntrustKeys.typeRent ? MainPreferenceStore.getInstance().getString(EntrustKeys.draftRentSubEstateName, "") : subEstateName;
        subEstateName = type == EntrustKeys.typeSale ? MainPreferenceStore.getInstance().getString(EntrustKeys.draftSaleSubEstateName, "" ) : subEstateName;
        return subEstateName;
    }

    /**
     * Writes all seven values under the type's keys, one setter call each. Saving with cityId 0
     * stores a draft that hasDraft still reports as absent. String arguments are handed to
     * setString as given.
     */
    public void saveDraft(int cityId, String userName, int sex, int estateId, String estateName, int subEstateId, String subEstateName){
        if(type == EntrustKeys.typeRent){
            MainPreferenceStore.getInstance().setInt(EntrustKeys.draftRentCityId, cityId);
            MainPreferenceStore.getInstance().setString(EntrustKeys.draftRentUserName, userName);
            MainPreferenceStore.getInstance().setInt(EntrustKeys.draftRentUserSex, sex);
            MainPreferenceStore.getInstance().setInt(EntrustKeys.draftRentEstateId, estateId);
            MainPreferenceStore.getInstance().setString(EntrustKeys.draftRentEstateName, estateName);
            MainPreferenceStore.getInstance().setInt(EntrustKeys.draftRentSubEstateId, subEstateId);
            MainPreferenceStore.getInstance().setString(EntrustKeys.draftRentSubEstateName, subEstateName);
        }
        if(type == EntrustKeys.typeSale){
            MainPreferenceStore.getInstance().setInt(EntrustKeys.draftSaleCityId, cityId);
            MainPreferenceStore.getInstance().setString(EntrustKeys.draftSaleUserName, userName);
            MainPreferenceStore.getInstance().setInt(EntrustKeys.draftSaleUserSex, sex);
            MainPreferenceStore.getInstance().setInt(EntrustKeys.draftSaleEstateId, estateId);
            MainPreferenceStore.getInstance().setString(EntrustKeys.draftSaleEstateName, estateName);
            MainPreferenceStore.getInstance().setInt(EntrustKeys.draftSaleSubEstateId, subEstateId);
            MainPreferenceStore.getInstance().setString(EntrustKeys.draftSaleSubEstateName, subEstateName);
        }
    }

    /**
     * Resets the draft keys to 0 or an empty string. With clearAll true, both key sets are reset
     * whatever the type. With false, only the type's own set is reset, and a type outside 1 and 2
     * resets nothing.
     */
    public void clearDraft(boolean clearAll){
        if(clearAll || type == EntrustKeys.typeRent){
            MainPreferenceStore.getInstance().setInt(EntrustKeys.draftRentCityId, 0);
            MainPreferenceStore.getInstance().setString(EntrustKeys.draftRentUserName, "");
            MainPreferenceStore.getInstance().setInt(EntrustKeys.draftRentUserSex, 0);
            MainPreferenceStore.getInstance().setInt(EntrustKeys.draftRentEstateId, 0);
            MainPreferenceStore.getInstance().setString(EntrustKeys.draftRentEstateName, "");
            MainPreferenceStore.getInstance().setInt(EntrustKeys.draftRentSubEstateId, 0);
            MainPreferenceStore.getInstance().setString(EntrustKeys.draftRentSubEstateName, "");
        }
        if(clearAll || type == EntrustKeys.typeSale){
            MainPreferenceStore.getInstance().setInt(EntrustKeys.draftSaleCityId, 0);
            MainPreferenceStore.getInstance().setString(EntrustKeys.draftSaleUserName, "");
            MainPreferenceStore.getInstance().setInt(EntrustKeys.draftSaleUserSex, 0);
            MainPreferenceStore.getInstance().setInt(EntrustKeys.draftSaleEstateId, 0);
            MainPreferenceStore.getInstance().setString(EntrustKeys.draftSaleEstateName, "");
            MainPreferenceStore.getInstance().setInt(EntrustKeys.draftSaleSubEstateId, 0);
            MainPreferenceStore.getInstance().setString(EntrustKeys.draftSaleSubEstateName, "");
        }
    }

    /**
     * Resets the form keys, which are separate from the draft keys. The sale branch also sets
     * nextTwoYears and nextOnlyOne to 3; the rent branch leaves those two keys unchanged.
     */
    public void clearFormFields(boolean clearAll){
        if(clearAll || type == EntrustKeys.typeSale){
            // nextAgreement is written by both branches, so clearing either type also resets the
            // agreement flag for the other type.
            MainPreferenceStore.getInstance().setBoolean(EntrustKeys.nextAgreement, false);
            MainPreferenceStore.getInstance().setInt(EntrustKeys.nextTwoYears, 3);
            MainPreferenceStore.getInstance().setInt(EntrustKeys.nextOnlyOne, 3);
            MainPreferenceStore.getInstance().setString(EntrustKeys.editSellArea, "");
            MainPreferenceStore.getInstance().setString(EntrustKeys.editSellPrice, "");
            MainPreferenceStore.getInstance().setString(EntrustKeys.editSellFloor, "");
            MainPreferenceStore.getInstance().setString(EntrustKeys.editSellUnit, "");
            MainPreferenceStore.getInstance().setString(EntrustKeys.editSellRoom, "");
            MainPreferenceStore.getInstance().setInt(EntrustKeys.sellBedroom, 0);
            MainPreferenceStore.getInstance().setInt(EntrustKeys.sellLiving, 0);
            MainPreferenceStore.getInstance().setInt(EntrustKeys.sellWc, 0);
            MainPreferenceStore.getInstance().setBoolean(EntrustKeys.sellTypeSelected, false);
            // Unit visibility is reset to true, unlike the other boolean keys in this method,
            // which are reset to false.
            MainPreferenceStore.getInstance().setBoolean(EntrustKeys.sellUnitVisible, true);
            MainPreferenceStore.getInstance().setInt(EntrustKeys.sellBedroomPosition, 0);
            MainPreferenceStore.getInstance().setInt(EntrustKeys.sellLivingPosition, 0);
            MainPreferenceStore.getInstance().setInt(EntrustKeys.sellWcPosition, 0);
        }
        if(clearAll || type == EntrustKeys.typeRent){
            MainPreferenceStore.getInstance().setBoolean(EntrustKeys.nextAgreement, false);
            MainPreferenceStore.getInstance().setString(EntrustKeys.editRentArea, "");
            MainPreferenceStore.getInstance().setString(EntrustKeys.editRentPrice, "");
            MainPreferenceStore.getInstance().setString(EntrustKeys.editRentFloor, "");
            MainPreferenceStore.getInstance().setString(EntrustKeys.editRentUnit, "");
            MainPreferenceStore.getInstance().setString(EntrustKeys.editRentRoom, "");
            MainPreferenceStore.getInstance().setInt(EntrustKeys.rentBedroom, 0);
            MainPreferenceStore.getInstance().setInt(EntrustKeys.rentLiving, 0);
            MainPreferenceStore.getInstance().setInt(EntrustKeys.rentWc, 0);
            MainPreferenceStore.getInstance().setBoolean(EntrustKeys.rentTypeSelected, false);
            MainPreferenceStore.getInstance().setBoolean(EntrustKeys.rentUnitVisible, true);
            MainPreferenceStore.getInstance().setInt(EntrustKeys.rentBedroomPosition, 0);
            MainPreferenceStore.getInstance().setInt(EntrustKeys.rentLivingPosition, 0);
            MainPreferenceStore.getInstance().setInt(EntrustKeys.rentWcPosition, 0);
        }
    }

    /**
     * Clears the draft first, then the form fields, passing the same flag to both. clearAll(true)
     * therefore resets every key either method touches, for rent and sale alike.
     */
    public void clearAll(boolean clearAll){
        clearDraft(clearAll);
        clearFormFields(clearAll);
    }
}
