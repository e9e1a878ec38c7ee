/*
 * Abstract presenter base that ties a view of type T to one BusinessEnum. Subclasses set both
 * through the constructor or the protected setters. The getters throw NullPointerException with a
 * message instead of returning null.
 */
package unnamed;

import com.garvimex.lovehouse.ui.map.enums.BusinessEnum;

/**
 * Business Presenter
 * 
 * 
 */
public abstract class BusinessPresenter<T> {
    /**
     *  默认数量
     */
    protected final static int DEFAULT_COUNT = 3;
    /**
     *view
     */
    T view;
    /**
     * business
     *
     */
    private BusinessEnum business;

    /**
     * 构造函数
     *
     * @param view view
     * @param business business
     */
    public BusinessPresenter(T view, BusinessEnum business) {
        setView(view);
        setBusiness(business);
    }

    /**
     * 设置view
     *
     * @param view view
     */
    protected void setView(T view) {
        this.view = view;
    }

    public T getView(){
        if(view==null)
            throw new NullPointerException("view is null");
        return view;
    }

    /**
     * Empty here, so a subclass that needs refreshing must override it.
     */
    public void refresh(){

    }

    public BusinessEnum getBusiness() {
        if(business==null)
            throw new NullPointerException("business is null");
        return business;
    }

    protected void setBusiness(BusinessEnum business) {
        this.business = business;
    }
}
