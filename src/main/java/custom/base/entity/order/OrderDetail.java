/*
 * Reuses every Order field and accessor unchanged and declares only its own serial version.
 */
package custom.base.entity.order;

import java.io.Serializable;

public class OrderDetail extends Order implements Serializable {

    private static final long serialVersionUID = -6504541019364404455L;
}
