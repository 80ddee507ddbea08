/*
 * Holds one motor's specifications as read-only values: every field is set once through the long
 * constructor and exposed only through getters. MyRecyclerViewAdapter turns these values into row
 * text, and MainActivity reads the link when a row is expanded.
 */
package pl.tordatra.legomotorstable;

public class Motor {

    private int id;
    /**
     * Name suffix of a drawable: the adapter looks up "m" followed by this value and shows no
     * picture when it is null.
     */
    private String image;
    private String BLid;
    private String name;
    private String system;
    /**
     * The adapter prints values of zero or below as ?, so zero stands for an unknown torque,
     * speed, power, efficiency or current.
     */
    private double torque;
    private int speed7V;
    private int speed9V;
    private double power7V;
    private double power9V;
    private int efficiency7V;
    private int efficiency9V;
    private double noLoadCurrent;
    private double stalledCurrent;
    /**
     * Unlike the measurements above, weight is printed as it is, so 0 appears as 0 g.
     */
    private int weight;
    private String dimensions;
    private double size;
    private String outputType;
    private String timeline;
    private int inSets;
    /**
     * Used by MainActivity as the URI of a view intent when the link button is pressed.
     */
    private String BLlink;
    private String note;

    /**
     * Leaves every number at 0 and every string null.
     */
    public Motor() {

    }

    /**
     * Arguments are positional and many share a type, so swapping, for example, speed7V and
     * speed9V still compiles but stores the values in the wrong fields.
     */
    public Motor(int id, String image, String BLid, String name, String system, double torque, int speed7V,
                 int speed9V, double power7V, double power9V, int efficiency7V, int efficiency9V,
                 double noLoadCurrent, double stalledCurrent, int weight, String dimensions, double size,
                 String outputType, String timeline, int inSets, String BLlink, String note) {
        this.id = id;
        this.image = image;
        this.BLid = BLid;
        this.name = name;
        this.system = system;
        this.torque = torque;
        this.speed7V = speed7V;
        this.speed9V = speed9V;
        this.power7V = power7V;
        this.power9V = power9V;
        this.efficiency7V = efficiency7V;
        this.efficiency9V = efficiency9V;
        this.noLoadCurrent = noLoadCurrent;
        this.stalledCurrent = stalledCurrent;
        this.weight = weight;
        this.dimensions = dimensions;
        this.size = size;
        this.outputType = outputType;
        this.timeline = timeline;
        this.inSets = inSets;
        this.BLlink = BLlink;
        this.note = note;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getBLid() {
        return BLid;
    }

    public String getName() {
        return name;
    }

    public String getSystem() {
        return system;
    }

    public double getTorque() {
        return torque;
    }

    public int getSpeed7V() {
        return speed7V;
    }

    public int getSpeed9V() {
        return speed9V;
    }

    public double getPower7V() {
        return power7V;
    }

    public double getPower9V() {
        return power9V;
    }

    public int getEfficiency7V() {
        return efficiency7V;
    }

    public int getEfficiency9V() {
        return efficiency9V;
    }

    public double getNoLoadCurrent() {
        return noLoadCurrent;
    }

    public double getStalledCurrent() {
        return stalledCurrent;
    }

    public int getWeight() {
        return weight;
    }

    public String getDimensions() {
        return dimensions;
    }

    public double getSize() {
        return size;
    }

    public String getOutputType() {
        return outputType;
    }

    public String getTimeline() {
        return timeline;
    }

    public int getInSets() {
        return inSets;
    }

    public String getBLlink() { return BLlink; }

    public String getNote() {
        return note;
    }

}
