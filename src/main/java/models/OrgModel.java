package models;

import java.util.List;

/** The organisations of the app (from its settings); an enabled one is another place to sign up in. */
public class OrgModel {
    private List<Org> items;

    public List<Org> items() { return items; }

    public static class Org {
        private Boolean enabled;

        public Boolean isEnabled() { return enabled; }
    }
}
