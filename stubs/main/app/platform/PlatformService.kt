// Stand-in for Firebase's event Publisher (not served), as the app's shrunk build names it.
package app.platform

interface PlatformService
