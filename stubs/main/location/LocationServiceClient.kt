// Stand-in for the Play services location client (not served), as the app's shrunk build names it.
package location

import client.ServiceClient

interface LocationServiceClient : ServiceClient
