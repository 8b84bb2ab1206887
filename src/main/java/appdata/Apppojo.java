package appdata;

public class Apppojo {
	public String no;
	public String name;
	public String link;
	public String image;
}
