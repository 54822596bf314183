/*
 * A plain holder for a media file's name, path, title and type. All four fields are public, and
 * title and type have setters but no getters.
 */
package galaxy.videocompress.files;

public class MediaFileInfo {
    public  String  name;
    public  String  path;
    public  String  title;
    public  String  type;



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(String type){
        this.type=type;
    }
    public void setTitle(String title){
        this.title=title;
    }





}
