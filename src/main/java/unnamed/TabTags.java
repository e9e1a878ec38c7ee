/*
 * String constants used as tags: five tab tags built as tab_..._tag, plus three short single-word
 * tags.
 */
package unnamed;

public class TabTags {

    public static final String cartListTabTag = "tab_cart_list_tag";

    public static final String agendaTabTag = "tab_agenda_tag";

    public static final String mineTabTag = "tab_mine_tag";

    public static final String entrustTag = "entrust";
    public static final String managerTag = "manager";
    public static final String mineTag = "mine";

    public static final String rentTabTag = "tab_rent_tag";
    public static final String saleTabTag = "tab_sale_tag";
}
