// Stand-in for the Ultra Pull-To-Refresh UI callback (outside code): told when a refresh begins and completes.
package in.srain.cube.views.ptr;

public interface PtrUIHandler {
    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);
}
