/*
 * Mutable holder for a promoted app's name, url and icon strings.
 */
package app.appsdata;

public final class PromoItem {
    public String name;
    public String url;
    public String icon;

    public PromoItem(String name, String url, String icon) {
        this.name = name;
        this.url = url;
        this.icon = icon;
    }
}
