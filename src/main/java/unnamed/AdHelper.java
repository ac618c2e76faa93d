package unnamed;

/** Ad helper, used only as a type */
public class AdHelper {
}
