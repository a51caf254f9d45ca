// { "framework": "Vue" }
// The messageCenter page bundle shipped with the app; a bundle update replaces it.
module.exports = { page: "messageCenter" };
