package unnamed;

/**
 * Stores one draft per type in PreferenceStore3. Type 1 (typeRent) uses the rent keys and type 2
 * (typeSale) the sale keys. Any other type, including the 0 left by the no-arg constructor, makes
 * every getter return its initial value and saveDraft write nothing.
 */
public class DraftEntrustStore {

    private int type;

    public DraftEntrustStore() {

    }

    public DraftEntrustStore(int type) {
        this.type = type;
    }

    /**
     * A draft exists only while the stored city id is non-zero. Saving with cityId 0 therefore
     * leaves hasDraft false.
     */
    public boolean hasDraft(){
        return (type == EntrustKeys.typeRent && PreferenceStore3.getInstance().getInt(EntrustKeys.draftRentCityId, 0) != 0) || (type == EntrustKeys.typeSale && PreferenceStore3.getInstance().getInt(EntrustKeys.draftSaleCityId, 0) != 0);
    }

    /**
     * The two ternaries cannot both match, since type holds one value. At most one overwrites the
     * initial value.
     */
    public int getDraftCityId(){
        int cityId = 0;
        cityId = type == EntrustKeys.typeRent ? PreferenceStore3.getInstance().getInt(EntrustKeys.draftRentCityId, 0) : cityId;
        cityId = type == EntrustKeys.typeSale ? PreferenceStore3.getInstance().getInt(EntrustKeys.draftSaleCityId, 0) : cityId;
        return cityId;
    }

    public String getDraftUserName(){
        String userName = "";
        userName = type == EntrustKeys.typeRent ? PreferenceStore3.getInstance().getString(EntrustKeys.draftRentUserName, "") : userName;
        userName = type == EntrustKeys.typeSale ? PreferenceStore3.getInstance().getString(EntrustKeys.draftSaleUserName, "") : userName;
        return userName;
    }

    /**
     * The initial 1 is returned only for an unmatched type. A matched type with no stored value
     * returns 0.
     */
    public int getDraftUserSex(){
        int userSex = 1;
        userSex = type == EntrustKeys.typeRent ? PreferenceStore3.getInstance().getInt(EntrustKeys.draftRentUserSex, 0) : userSex;
        userSex = type == EntrustKeys.typeSale ? PreferenceStore3.getInstance().getInt(EntrustKeys.draftSaleUserSex, 0) : userSex;
        return userSex;
    }

    public int getDraftEstateId(){
        int estateId = 0;
        estateId = type == EntrustKeys.typeRent ? PreferenceStore3.getInstance().getInt(EntrustKeys.draftRentEstateId, 0) : estateId;
        estateId = type == EntrustKeys.typeSale ? PreferenceStore3.getInstance().getInt(EntrustKeys.draftSaleEstateId, 0) : estateId;
        return estateId;
    }

    public String getDraftEstateName(){
        String estateName = "";
        estateName = type == EntrustKeys.typeRent ? PreferenceStore3.getInstance().getString(EntrustKeys.draftRentEstateName, "") : estateName;
        estateName = type == EntrustKeys.typeSale ? PreferenceStore3.getInstance().getString(EntrustKeys.draftSaleEstateName, "") : estateName;
        return estateName;
    }

    public int getDraftSubEstateId(){
        int subEstateId = 0;
        subEstateId = type == EntrustKeys.typeRent ? PreferenceStore3.getInstance().getInt(EntrustKeys.draftRentSubEstateId, 0) : subEstateId;
        subEstateId = type == EntrustKeys.typeSale ? PreferenceStore3.getInstance().getInt(EntrustKeys.draftSaleSubEstateId, 0) : subEstateId;
        return subEstateId;
    }

    public String getDraftSubEstateName(){
        String subEstateName = "";
        subEstateName = type == EntrustKeys.typeRent ? PreferenceStore3.getInstance().getString(EntrustKeys.draftRentSubEstateName, "") : subEstateName;
        subEstateName = type == EntrustKeys.typeSale ? PreferenceStore3.getInstance().getString(EntrustKeys.draftSaleSubEstateName, "" ) : subEstateName;
        return subEstateName;
    }

    public void saveDraft(int cityId, String userName, int sex, int estateId, String estateName, int subEstateId, String subEstateName){
        if(type == EntrustKeys.typeRent){
            PreferenceStore3.getInstance().setInt(EntrustKeys.draftRentCityId, cityId);
            PreferenceStore3.getInstance().setString(EntrustKeys.draftRentUserName, userName);
            PreferenceStore3.getInstance().setInt(EntrustKeys.draftRentUserSex, sex);
            PreferenceStore3.getInstance().setInt(EntrustKeys.draftRentEstateId, estateId);
            PreferenceStore3.getInstance().setString(EntrustKeys.draftRentEstateName, estateName);
            PreferenceStore3.getInstance().setInt(EntrustKeys.draftRentSubEstateId, subEstateId);
            PreferenceStore3.getInstance().setString(EntrustKeys.draftRentSubEstateName, subEstateName);
        }
        if(type == EntrustKeys.typeSale){
            PreferenceStore3.getInstance().setInt(EntrustKeys.draftSaleCityId, cityId);
            PreferenceStore3.getInstance().setString(EntrustKeys.draftSaleUserName, userName);
            PreferenceStore3.getInstance().setInt(EntrustKeys.draftSaleUserSex, sex);
            PreferenceStore3.getInstance().setInt(EntrustKeys.draftSaleEstateId, estateId);
            PreferenceStore3.getInstance().setString(EntrustKeys.draftSaleEstateName, estateName);
            PreferenceStore3.getInstance().setInt(EntrustKeys.draftSaleSubEstateId, subEstateId);
            PreferenceStore3.getInstance().setString(EntrustKeys.draftSaleSubEstateName, subEstateName);
        }
    }

    /**
     * With clearAll true, both the rent and sale sets are reset whatever the type. The values
     * written equal the getters' defaults, so hasDraft is false afterwards.
     */
    public void clearDraft(boolean clearAll){
        if(clearAll || type == EntrustKeys.typeRent){
            PreferenceStore3.getInstance().setInt(EntrustKeys.draftRentCityId, 0);
            PreferenceStore3.getInstance().setString(EntrustKeys.draftRentUserName, "");
            PreferenceStore3.getInstance().setInt(EntrustKeys.draftRentUserSex, 0);
            PreferenceStore3.getInstance().setInt(EntrustKeys.draftRentEstateId, 0);
            PreferenceStore3.getInstance().setString(EntrustKeys.draftRentEstateName, "");
            PreferenceStore3.getInstance().setInt(EntrustKeys.draftRentSubEstateId, 0);
            PreferenceStore3.getInstance().setString(EntrustKeys.draftRentSubEstateName, "");
        }
        if(clearAll || type == EntrustKeys.typeSale){
            PreferenceStore3.getInstance().setInt(EntrustKeys.draftSaleCityId, 0);
            PreferenceStore3.getInstance().setString(EntrustKeys.draftSaleUserName, "");
            PreferenceStore3.getInstance().setInt(EntrustKeys.draftSaleUserSex, 0);
            PreferenceStore3.getInstance().setInt(EntrustKeys.draftSaleEstateId, 0);
            PreferenceStore3.getInstance().setString(EntrustKeys.draftSaleEstateName, "");
            PreferenceStore3.getInstance().setInt(EntrustKeys.draftSaleSubEstateId, 0);
            PreferenceStore3.getInstance().setString(EntrustKeys.draftSaleSubEstateName, "");
        }
    }

    /**
     * With clearAll true, both branches run. nextAgreement is reset in both branches, so clearing
     * either type resets it for the other too.
     */
    public void clearFormFields(boolean clearAll){
        if(clearAll || type == EntrustKeys.typeSale){
            PreferenceStore3.getInstance().setBoolean(EntrustKeys.nextAgreement, false);
            // Both values reset to 3, not 0. Unit visibility below resets to true.
            PreferenceStore3.getInstance().setInt(EntrustKeys.nextTwoYears, 3);
            PreferenceStore3.getInstance().setInt(EntrustKeys.nextOnlyOne, 3);
            PreferenceStore3.getInstance().setString(EntrustKeys.editSellArea, "");
            PreferenceStore3.getInstance().setString(EntrustKeys.editSellPrice, "");
            PreferenceStore3.getInstance().setString(EntrustKeys.editSellFloor, "");
            PreferenceStore3.getInstance().setString(EntrustKeys.editSellUnit, "");
            PreferenceStore3.getInstance().setString(EntrustKeys.editSellRoom, "");
            PreferenceStore3.getInstance().setInt(EntrustKeys.sellBedroom, 0);
            PreferenceStore3.getInstance().setInt(EntrustKeys.sellLiving, 0);
            PreferenceStore3.getInstance().setInt(EntrustKeys.sellWc, 0);
            PreferenceStore3.getInstance().setBoolean(EntrustKeys.sellTypeSelected, false);
            PreferenceStore3.getInstance().setBoolean(EntrustKeys.sellUnitVisible, true);
            PreferenceStore3.getInstance().setInt(EntrustKeys.sellBedroomPosition, 0);
            PreferenceStore3.getInstance().setInt(EntrustKeys.sellLivingPosition, 0);
            PreferenceStore3.getInstance().setInt(EntrustKeys.sellWcPosition, 0);
        }
        if(clearAll || type == EntrustKeys.typeRent){
            PreferenceStore3.getInstance().setBoolean(EntrustKeys.nextAgreement, false);
            PreferenceStore3.getInstance().setString(EntrustKeys.editRentArea, "");
            PreferenceStore3.getInstance().setString(EntrustKeys.editRentPrice, "");
            PreferenceStore3.getInstance().setString(EntrustKeys.editRentFloor, "");
            PreferenceStore3.getInstance().setString(EntrustKeys.editRentUnit, "");
            PreferenceStore3.getInstance().setString(EntrustKeys.editRentRoom, "");
            PreferenceStore3.getInstance().setInt(EntrustKeys.rentBedroom, 0);
            PreferenceStore3.getInstance().setInt(EntrustKeys.rentLiving, 0);
            PreferenceStore3.getInstance().setInt(EntrustKeys.rentWc, 0);
            PreferenceStore3.getInstance().setBoolean(EntrustKeys.rentTypeSelected, false);
            PreferenceStore3.getInstance().setBoolean(EntrustKeys.rentUnitVisible, true);
            PreferenceStore3.getInstance().setInt(EntrustKeys.rentBedroomPosition, 0);
            PreferenceStore3.getInstance().setInt(EntrustKeys.rentLivingPosition, 0);
            PreferenceStore3.getInstance().setInt(EntrustKeys.rentWcPosition, 0);
        }
    }

    /**
     * Resets the draft first, then the form fields, with the same scope flag.
     */
    public void clearAll(boolean clearAll){
        clearDraft(clearAll);
        clearFormFields(clearAll);
    }
}
