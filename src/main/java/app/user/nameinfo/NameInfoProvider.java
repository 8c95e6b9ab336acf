package app.user.nameinfo;

/**
 * Interface for getting basic name info from the user.
 */
@Deprecated
public interface NameInfoProvider {
}
