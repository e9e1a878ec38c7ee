/*
 * Holds the preference key strings and the two type codes used by DraftEntrustStore. The
 * upper-case strings are preference entry names. They are split into draft keys per type and form
 * keys for the sell and rent paths. The lower-case strings follow a different naming style. The
 * text of each string is the actual stored key, so changing a string would leave values saved
 * under the old text unread.
 */
package unnamed;

public class EntrustKeys {

    /**
     * Draft keys for sale. DraftEntrustStore reads the city id key to decide whether a sale draft
     * exists.
     */
    public static final String draftSaleCityId = "ENTRUST_DRAFT_SALE_CITY_ID";
    public static final String draftSaleUserName = "ENTRUST_DRAFT_SALE_USER_NAME";
    public static final String draftSaleUserSex = "ENTRUST_DRAFT_SALE_USER_SEX";
    public static final String draftSaleEstateId = "ENTRUST_DRAFT_SALE_ESTATE_ID";
    public static final String draftSaleEstateName = "ENTRUST_DRAFT_SALE_ESTATE_NAME";
    public static final String draftSaleSubEstateId = "ENTRUST_DRAFT_SALE_SUB_ESTATE_ID";
    public static final String draftSaleSubEstateName = "ENTRUST_DRAFT_SALE_SUB_ESTATE_NAME";
    public static final String draftSaleHasUnit = "ENTRUST_DRAFT_SALE_HAS_UNIT";
    /**
     * Form keys for the sale path. DraftEntrustStore.clearFormFields resets both of them to 3.
     */
    public static final String nextTwoYears = "ENTRUST_NEXT_TWO_YEARS";
    public static final String nextOnlyOne = "ENTRUST_NEXT_ONLY_ONE";
    /**
     * nextAgreement and nextAgreementAlt hold the same string, so both constants read and write
     * one shared preference entry.
     */
    public static final String nextAgreement = "ENTRUST_NEXT_AGREEMENT";
    public static final String nextAgreementAlt = "ENTRUST_NEXT_AGREEMENT";
    public static final String editSellPrice = "ENTRUST_EDIT_SELL_PRICE";
    public static final String editRentPrice = "ENTRUST_EDIT_RENT_PRICE";
    public static final String editRentArea = "ENTRUST_EDIT_RENT_AREA";
    public static final String editSellArea = "ENTRUST_EDIT_SELL_AREA";
    public static final String editSellFloor = "ENTRUST_EDIT_SELL_FLOOR";
    public static final String editRentFloor = "ENTRUST_EDIT_RENT_FLOOR";
    public static final String editSellUnit = "ENTRUST_EDIT_SELL_UNIT";
    public static final String editRentUnit = "ENTRUST_EDIT_RENT_UNIT";
    public static final String editSellRoom = "ENTRUST_EDIT_SELL_ROOM";
    public static final String editRentRoom = "ENTRUST_EDIT_RENT_ROOM";
    public static final String sellBedroom = "ENTRUST_SELL_BEDROOM";
    public static final String rentBedroom = "ENTRUST_RENT_BEDROOM";
    public static final String sellLiving = "ENTRUST_SELL_LIVING";
    public static final String rentLiving = "ENTRUST_RENT_LIVING";
    /**
     * Type code for rent, compared with DraftEntrustStore.type. It must differ from typeSale (2),
     * or one type value would select both key sets.
     */
    public static final int typeRent = 1;
    public static final String sellWc = "ENTRUST_SELL_WC";
    public static final String rentWc = "ENTRUST_RENT_WC";
    public static final String sellBedroomPosition = "ENTRUST_SELL_BEDROOM_POSITION";
    public static final String rentBedroomPosition = "ENTRUST_RENT_BEDROOM_POSITION";
    public static final String sellLivingPosition = "ENTRUST_SELL_LIVING_POSITION";
    public static final String rentLivingPosition = "ENTRUST_RENT_LIVING_POSITION";
    public static final String sellWcPosition = "ENTRUST_SELL_WC_POSITION";
    public static final String rentWcPosition = "ENTRUST_RENT_WC_POSITION";
    public static final String sellTypeSelected = "ENTRUST_SELL_TYPE_SELECTED";
    public static final String rentTypeSelected = "ENTRUST_RENT_TYPE_SELECTED";
    public static final String sellUnitVisible = "ENTRUST_SELL_UNIT_VISIABLE";
    public static final String rentUnitVisible = "ENTRUST_RENT_UNIT_VISIABLE";

    public static final String userGenderChange = "user_gender_change";

    /**
     * Type code for sale. DraftEntrustStore treats any value other than 1 and 2 as matching
     * neither key set.
     */
    public static final int typeSale = 2;
    public static final String entrustType = "entrust_type";
    public static final String cityId = "city_id";
    public static final String estateId = "estate_id";
    public static final String estateName = "estate_name";
    public static final String subEstateId = "sub_estate_id";
    public static final String subEstateName = "sub_estate_name";
    public static final String estateHostName = "estate_host_name";
    public static final String estateHostMobile = "estate_host_mobile";
    public static final String estateHostGender = "estate_host_gender";
    public static final String entrustHasUnit = "entrust_has_unit";
    public static final String entrustMiniRentPrice = "entrust_mini_rent_price";
    public static final String entrustMiniSalePrice = "entrust_mini_sale_price";
    public static final String entrustMaxSalePrice = "entrust_max_sale_price";
    public static final String entrustMaxRentPrice = "entrust_max_rent_price";
    /**
     * Draft keys for rent, matching the sale set. For type 1, the rent city id key is the marker
     * that a draft is present.
     */
    public static final String draftRentValid = "ENTRUST_DRAFT_RENT_VALID";
    public static final String draftRentCityId = "ENTRUST_DRAFT_RENT_CITY_ID";
    public static final String draftRentUserName = "ENTRUST_DRAFT_RENT_USER_NAME";
    public static final String draftRentUserSex = "ENTRUST_DRAFT_RENT_USER_SEX";
    public static final String draftRentEstateId = "ENTRUST_DRAFT_RENT_ESTATE_ID";
    public static final String draftRentEstateName = "ENTRUST_DRAFT_RENT_ESTATE_NAME";
    public static final String draftRentSubEstateId = "ENTRUST_DRAFT_RENT_SUB_ESTATE_ID";
    public static final String draftRentSubEstateName = "ENTRUST_DRAFT_RENT_SUB_ESTATE_NAME";
    public static final String draftRentHasUnit = "ENTRUST_DRAFT_RENT_HAS_UNIT";
    public static final String draftSaleValid = "ENTRUST_DRAFT_SALE_VALID";


}
